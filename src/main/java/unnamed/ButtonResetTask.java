package unnamed;

import java.util.Timer;
import java.util.TimerTask;

final class ButtonResetTask extends TimerTask
{
    private final ImageButton owner;
    private final Timer timer;

    ButtonResetTask(ImageButton imagebutton, Timer resetTimer)
    {
        owner = imagebutton;
        timer = resetTimer;
    }

    /**
     * Runs on the timer thread. It ends that timer, whose one task this is, restores the up image,
     * then passes the button's action id to its callback.
     */
    public final void run()
    {
        timer.cancel();
        ImageButton.setCurrentImage(owner, ImageButton.getUpImage(owner));
        ImageButton.getListener(owner).onClick(ImageButton.getActionId(owner));
    }
}
