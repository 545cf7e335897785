// Stand-in for MicroEmulator's Sprite (not the real one): MicroEmulator 2.0.4's pixel-level
// collision looks up every frame but the first from outside the image and throws, which stops
// the game's tick thread at its first crash. This one has the members the game calls: frames cut
// from the image row by row, the eight MIDP transforms, and collisions tested pixel by pixel.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR_ROT180 = 1;
    public static final int TRANS_MIRROR = 2;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_MIRROR_ROT270 = 4;
    public static final int TRANS_ROT90 = 5;
    public static final int TRANS_ROT270 = 6;
    public static final int TRANS_MIRROR_ROT90 = 7;

    private final Image image;
    private final int frameWidth;
    private final int frameHeight;
    private final int columns;
    private final int frameCount;
    private int frame = 0;
    private int transform = TRANS_NONE;
    private int[] pixels;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        if (frameWidth <= 0 || frameHeight <= 0 || image.getWidth() % frameWidth != 0
                || image.getHeight() % frameHeight != 0) {
            throw new IllegalArgumentException("frame size " + frameWidth + "x" + frameHeight);
        }
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public void setFrame(int index) {
        if (index < 0 || index >= frameCount) {
            throw new IndexOutOfBoundsException("frame " + index);
        }
        frame = index;
    }

    /** The layer keeps its position; the game places its sprites after each change. */
    public void setTransform(int newTransform) {
        if (newTransform < 0 || newTransform > 7) {
            throw new IllegalArgumentException("transform " + newTransform);
        }
        transform = newTransform;
        if ((transform & 4) != 0) {
            setSize(frameHeight, frameWidth);
        } else {
            setSize(frameWidth, frameHeight);
        }
    }

    /** The reference pixel is the frame's top-left corner, as no other is defined. */
    public int getRefPixelY() {
        return getY();
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight,
                    frameWidth, frameHeight, transform, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        if (!isVisible() || !other.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int right = Math.min(getX() + getWidth(), other.getX() + other.getWidth());
        int bottom = Math.min(getY() + getHeight(), other.getY() + other.getHeight());
        if (left >= right || top >= bottom) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (isOpaque(x, y) && other.isOpaque(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the pixel shown at this screen point is opaque. */
    private boolean isOpaque(int screenX, int screenY) {
        if (pixels == null) {
            pixels = new int[image.getWidth() * image.getHeight()];
            image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        }
        int a = screenX - getX();
        int b = screenY - getY();
        if ((transform & 4) != 0) {
            int swap = a;
            a = b;
            b = swap;
        }
        int x = (transform & 2) != 0 ? frameWidth - 1 - a : a;
        int y = (transform & 1) != 0 ? frameHeight - 1 - b : b;
        x += (frame % columns) * frameWidth;
        y += (frame / columns) * frameHeight;
        return (pixels[y * image.getWidth() + x] >>> 24) != 0;
    }
}
