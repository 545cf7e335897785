package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A canvas with a run flag, a repaint task and one current canvas.
 */
public abstract class ManagedCanvas extends Canvas
{
    boolean running;
    static Thread repaintTask = null;
    private static ManagedCanvas currentCanvas = null;

    public abstract void stopGame();

    static ManagedCanvas getCurrentCanvas()
    {
        return currentCanvas;
    }

    static void setCurrentCanvas(ManagedCanvas canvas)
    {
        currentCanvas = canvas;
    }
}
