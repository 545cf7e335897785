/*
 * While the canvas runs, repaints it every 1.5 seconds when the static repaintTask is set; one
 * last repaint can follow a stop.
 */
package unnamed;

final class RepaintLoop
implements Runnable
{
    private final ManagedCanvas canvas;

    RepaintLoop(ManagedCanvas owner)
    {
        canvas = owner;
    }

    public final void run()
    {
        while(canvas.running) 
        {
            GameUtil.sleep(1500);
            if(ManagedCanvas.repaintTask != null)
                canvas.repaint();
        }
    }
}
