/*
 * Action that stops the owning canvas's game, then requests garbage collection.
 */
package unnamed;

final class ReleaseAction
implements Action
{
    private final ManagedCanvas canvas;

    ReleaseAction(ManagedCanvas owner)
    {
        canvas = owner;
    }

    public final void execute()
    {
        canvas.stopGame();
        System.gc();
    }
}
