/*
 * Routes commands by label: a command whose label equals the stored text calls the GameWorld's
 * onConfirm, and every other command calls onCancel.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class LabelCommandListener
implements CommandListener
{
    private final String label;
    private final GameWorld handler;

    LabelCommandListener(String labelText, GameWorld worldHandler)
    {
        label = labelText;
        handler = worldHandler;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Uses string equality, not identity, so any command with the same label confirms.
        if(command.getLabel().equals(label))
            handler.onConfirm();
        else
            handler.onCancel();
    }
}
