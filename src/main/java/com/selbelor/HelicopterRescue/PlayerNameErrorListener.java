/*
 * Handles any command on the blank-name alert by reopening name entry on the canvas held by the
 * parent PlayerNameListener.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class PlayerNameErrorListener implements CommandListener {
    private final PlayerNameListener parent;

    PlayerNameErrorListener(PlayerNameListener listener) {
        this.parent = listener;
    }

    public final void commandAction(Command command, Displayable displayable) {
        ScoreCanvas.showNameEntry(PlayerNameListener.getScreen(this.parent));
    }
}
