/*
 * Lets any Action serve as a CommandListener: every command on the attached displayable runs the
 * same Action, whichever command fired.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class CommandActionAdapter
implements CommandListener
{
    private final Action action;

    CommandActionAdapter(Action target)
    {
        action = target;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        action.execute();
    }
}
