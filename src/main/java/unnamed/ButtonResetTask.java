package unnamed;

import java.util.TimerTask;

final class ButtonResetTask extends TimerTask
{
    private final ImageButton owner;

    ButtonResetTask(ImageButton imagebutton)
    {
        owner = imagebutton;
    }

    /**
     * Runs on the timer thread. It restores the up image, then passes the button's action id to
     * its callback.
     */
    public final void run()
    {
        ImageButton.setCurrentImage(owner, ImageButton.getUpImage(owner));
        ImageButton.getListener(owner).onClick(ImageButton.getActionId(owner));
    }
}
