/*
 * Loops while the loading screen reports it is running, advancing the frame and repainting the
 * screen's owner every 200 ms.
 */
package unnamed;

final class ProgressTask
implements Runnable
{
    private final LoadingScreen screen;

    ProgressTask(LoadingScreen loadingScreen)
    {
        screen = loadingScreen;
    }

    /**
     * Steps through frames 0 to 3 and repaints the owner while the animation runs.
     */
    public final void run()
    {
        while(LoadingScreen.checkRunning(screen)) 
        {
            // Frame 3 wraps to 0, so a full cycle of four frames takes about 800 ms.
            if(LoadingScreen.getFrameIndex(screen) == 3)
                LoadingScreen.resetFrame(screen, 0);
            else
                LoadingScreen.nextFrame(screen);
            LoadingScreen.getOwner(screen).repaint();
            GameUtil.sleep(200);
        }
    }
}
