/*
 * Rectangular hit region that reports clicks inside it to a FrameCallback with a fixed action id,
 * playing a click sound first when button sound is on.
 */
package unnamed;

public final class ClickableArea
implements Clickable
{
    private int left;
    private int top;
    private int bottom;
    private int right;
    private int screenWidth;
    private int screenHeight;
    private FrameCallback listener;
    private int actionId;
    private SoundPlayer sound;

    /**
     * Stores the corners as pixels exactly as given. With no listener, handleClick always returns
     * false, so this form serves only contains.
     */
    public ClickableArea(int left1, int top1, int right1, int bottom1, boolean isPercent)
    {
        listener = null;
        actionId = 0;
        sound = SoundPlayer.getInstance(this);
        screenWidth = GameUtil.getScreenWidth();
        screenHeight = GameUtil.getScreenHeight();
        left = left1;
        top = top1;
        right = right1;
        bottom = bottom1;
    }

    public ClickableArea(int left, int top, int right, int bottom, boolean isPercent, 
            int gameWidth, int gameHeight, FrameCallback cbListener, int cbActionId)
    {
        listener = null;
        actionId = 0;
        sound = SoundPlayer.getInstance(this);
        screenWidth = gameWidth;
        screenHeight = gameHeight;
        listener = cbListener;
        actionId = cbActionId;
        if(isPercent)
        {
            // Percent corners scale by the game size and truncate: 25 on a 320-wide game gives 80.
            this.left = (screenWidth * left) / 100;
            this.top = (screenHeight * top) / 100;
            this.right = (screenWidth * right) / 100;
            this.bottom = (screenHeight * bottom) / 100;
        } else
        {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public final boolean handleClick(int clickX, int clickY)
    {
        // Returns false for an area without a listener, even when the point lies inside.
        if(contains(clickX, clickY) && listener != null)
        {
            if(ImageButton.soundEnabled)
            {
                SoundPlayer.stop();
                sound.play("click.amr", false, 1000);
            }
            // The callback runs on the caller's thread before this returns true.
            listener.onFrame(actionId);
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean contains(int clickX, int clickY)
    {
        boolean present = false;
        // All four edges are inclusive, so a point on the border counts.
        if(clickX >= left && clickX <= right && clickY >= top && clickY <= bottom)
            present = true;
        return present;
    }
}
