/*
 * Action that shows the stored Displayable on the game's Display, which GameUtil.init must have
 * set.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

final class SetDisplayableAction
implements Action
{
    private final Displayable displayable;

    SetDisplayableAction(ScreenContext screencontext, Displayable target)
    {
        displayable = target;
    }

    public final void execute()
    {
        GameUtil.getDisplay().setCurrent(displayable);
    }
}
