/*
 * Listener on a single-score alert. Its Cancel command returns the display to the rank list on the
 * canvas reached through the parent RankCommandListener. Any other command is ignored.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class RankBackListener implements CommandListener {
    private final RankCommandListener parent;

    RankBackListener(RankCommandListener listener) {
        this.parent = listener;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == ScoreCanvas.getCancelCommand(RankCommandListener.getScreen(this.parent))) {
            MainMIDlet.mMaintMidletS.mDisplay
                    .setCurrent(RankCommandListener.getScreen(this.parent).list);
        }
    }
}
