/*
 * Keeps an int that paint draws as text at a given point, and has a static nearest-neighbour image
 * scaler.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a number as text, and scales images.
 */
public final class ImageScaler
{
    private int value;

    public ImageScaler(int initialValue)
    {
        value = initialValue;
    }

    public final void setValue(int newValue)
    {
        value = newValue;
    }

    public final void paint(Graphics g, int x, int y)
    {
        g.drawString(String.valueOf(value), x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Returns a new width x height image, each pixel taken from the nearest source pixel.
     */
    public static Image scale(Image source, int width, int height)
    {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int sourcePixels[] = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int pixels[] = new int[width * height];
        for(int y = 0; y < height; y++)
        {
            // The source row is floor(y * sourceHeight / height), taken before multiplying by the
            // row length. For example, a 40-pixel-tall source scaled to 20 maps y = 5 to source
            // row 10.
            int row = (y * sourceHeight) / height * sourceWidth;
            for(int x = 0; x < width; x++)
                pixels[y * width + x] = sourcePixels[row + (x * sourceWidth) / width];
        }
        // Alpha is kept, so transparent source pixels stay transparent.
        return Image.createRGBImage(pixels, width, height, true);
    }
}
