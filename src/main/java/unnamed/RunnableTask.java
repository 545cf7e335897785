/*
 * Wraps a ScreenUpdater so its update call can run wherever a Runnable is accepted.
 */
package unnamed;

final class RunnableTask
implements Runnable
{
    private final ScreenUpdater target;

    RunnableTask(ScreenUpdater screenupdater)
    {
        target = screenupdater;
    }

    public final void run()
    {
        target.update();
    }
}
