/*
 * Runs the same frame loop for RecordProgressScreen: while the screen reports running, the frame
 * advances and the screen's canvas is repainted every 200 ms.
 */
package unnamed;

final class ProgressTask2
implements Runnable
{
    private final RecordProgressScreen screen;

    ProgressTask2(RecordProgressScreen progressScreen)
    {
        screen = progressScreen;
    }

    /**
     * Steps through frames 0 to 3 and repaints the canvas while the animation runs.
     */
    public final void run()
    {
        // The loop ends on the first check after the animation is stopped, up to one 200 ms sleep
        // later.
        while(RecordProgressScreen.checkRunning(screen)) 
        {
            if(RecordProgressScreen.getFrameIndex(screen) == 3)
                RecordProgressScreen.resetFrame(screen, 0);
            else
                RecordProgressScreen.nextFrame(screen);
            screen.canvas.repaint();
            GameUtil.sleep(200);
        }
    }
}
