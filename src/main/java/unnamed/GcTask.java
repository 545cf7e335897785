/*
 * Sets the current canvas again as current, then requests garbage collection, ignoring any
 * exception.
 */
package unnamed;

final class GcTask
implements Runnable
{
    GcTask()
    {
    }

    public final void run()
    {
        try
        {
            ManagedCanvas.setCurrentCanvas(ManagedCanvas.getCurrentCanvas());
            System.gc();
        }
        catch(Exception exception) { }
    }
}
