/*
 * CommandListener that, for any command, puts the stored canvas back on the display; GameUtil.init
 * must have set the Display first.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ReturnToCanvasListener
implements CommandListener
{
    private final Canvas canvas;

    ReturnToCanvasListener(Canvas returnCanvas)
    {
        canvas = returnCanvas;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        GameUtil.getDisplay().setCurrent(canvas);
    }
}
