/*
 * Image button that draws its up image. A click inside its hit box plays a click sound, shows the
 * down image and starts a 250 ms one-shot Timer. ButtonResetTask then restores the up image and
 * calls the ButtonCallback with the action id on the timer thread, through the static accessors at
 * the end of this class.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageButton
implements Runnable, Clickable
{
    private ButtonCallback callback;
    /**
     * Written by the UI and timer threads and read by paint, hence volatile.
     */
    private volatile Image currentImage;
    private Image upImage;
    private Image downImage;
    private Image disabledImage;
    private int x, y;
    private ClickableArea hitBox;
    private Timer resetTimer;
    private int actionId;
    boolean pressed;
    private SoundPlayer sound;
    /**
     * Shared by every button and by ClickableArea; false skips the click sound.
     */
    public static boolean soundEnabled = true;
    private boolean visible;
    private Image defaultImage;
    /**
     * -1 means paint follows currentImage; 1 forces the up image, and any other value the down
     * image.
     */
    private int keyState;

    public final void setKeyState(int state)
    {
        keyState = state;
    }

    /**
     * loadImage returns null on failure, and the hit-box step then throws a NullPointerException
     * on getWidth, so both paths must name images under /res/.
     */
    public ImageButton(String upAssetPath, String downAssetPath, int buttonX, int buttonY, int buttonActionId, ButtonCallback cbListener)
    {
        callback = null;
        currentImage = null;
        upImage = null;
        downImage = null;
        disabledImage = null;
        hitBox = null;
        resetTimer = null;
        pressed = false;
        sound = SoundPlayer.getInstance(this);
        visible = true;
        defaultImage = null;
        keyState = -1;
        actionId = buttonActionId;
        x = buttonX;
        y = buttonY;
        callback = cbListener;
        try
        {
            upImage = GameUtil.loadImage(upAssetPath);
            downImage = GameUtil.loadImage(downAssetPath);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        currentImage = upImage;
        hitBox = new ClickableArea(x, y, x + currentImage.getWidth(), y + currentImage.getHeight(), false);
        defaultImage = upImage;
    }

    /**
     * Places the button at 0,0; call setPosition to move both the drawing and the hit box.
     */
    public ImageButton(Image upButtonImage, Image downButtonImage, int buttonX, int buttonY, int buttonActionId, ButtonCallback cbListener)
    {
        callback = null;
        currentImage = null;
        upImage = null;
        downImage = null;
        disabledImage = null;
        hitBox = null;
        resetTimer = null;
        pressed = false;
        sound = SoundPlayer.getInstance(this);
        visible = true;
        defaultImage = null;
        keyState = -1;
        actionId = buttonActionId;
        x = 0;
        y = 0;
        callback = cbListener;
        try
        {
            upImage = upButtonImage;
            downImage = downButtonImage;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        currentImage = upImage;
        hitBox = new ClickableArea(x, y, x + currentImage.getWidth(), y + currentImage.getHeight(), false);
        defaultImage = upImage;
    }

    public final void releaseImages()
    {
        upImage = null;
        downImage = null;
    }

    public ImageButton()
    {
        callback = null;
        currentImage = null;
        upImage = null;
        downImage = null;
        disabledImage = null;
        hitBox = null;
        resetTimer = null;
        pressed = false;
        sound = SoundPlayer.getInstance(this);
        visible = true;
        defaultImage = null;
        keyState = -1;
    }

    public final void run()
    {
    }

    public final void paint(Graphics g)
    {
        // With keyState set, currentImage is ignored, so the press feedback from handleClick does
        // not show.
        if(keyState != -1)
        {
            System.out.println("Button for key pad");
            if(keyState == 1)
                g.drawImage(upImage, x, y, 0);
            else
                g.drawImage(downImage, x, y, 0);
        } else
        {
            g.drawImage(currentImage, x, y, 0);
        }
    }

    public final boolean handleClick(int clickX, int clickY)
    {
        if(hitBox.contains(clickX, clickY))
        {
            System.out.println("ButtonClicked1");
            if(soundEnabled)
            {
                SoundPlayer.stop();
                sound.play("click.amr", false, 1000);
            }
            currentImage = downImage;
            // Cancelling the earlier timer means rapid clicks fire one callback: two clicks 100 ms
            // apart call back once, 250 ms after the second.
            if(resetTimer != null)
                resetTimer.cancel();
            resetTimer = new Timer();
            // Each timer gets its own task, which cancels that timer once it runs.
            resetTimer.schedule(new ButtonResetTask(this, resetTimer), 250L);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Size of the image shown now, which is the down image during the 250 ms press.
     */
    public final int getWidth()
    {
        return currentImage.getWidth();
    }

    public final int getHeight()
    {
        return currentImage.getHeight();
    }

    public final void setPosition(int buttonX, int buttonY)
    {
        x = buttonX;
        y = buttonY;
        // Rebuilds the hit box from the current image's size, so it follows the down image if
        // called mid-press.
        hitBox = new ClickableArea(x, y, x + currentImage.getWidth(), y + currentImage.getHeight(), false);
    }

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }

    public static void setSoundEnabled(boolean flag)
    {
        soundEnabled = flag;
    }

    /**
     * Static accessors used by ButtonResetTask, which lives outside this class.
     */
    static Image setCurrentImage(ImageButton imagebutton, Image image)
    {
        return imagebutton.currentImage = image;
    }

    static Image getUpImage(ImageButton imagebutton)
    {
        return imagebutton.upImage;
    }

    static int getActionId(ImageButton imagebutton)
    {
        return imagebutton.actionId;
    }

    static ButtonCallback getListener(ImageButton imagebutton)
    {
        return imagebutton.callback;
    }
}
