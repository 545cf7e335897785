/*
 * Any command on the displayable it listens to opens score entry for the canvas's final score. The
 * command itself is not checked.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ScoreSubmitListener implements CommandListener {
    private final ScoreCanvas screen;

    ScoreSubmitListener(ScoreCanvas canvas) {
        this.screen = canvas;
    }

    public final void commandAction(Command command, Displayable displayable) {
        this.screen.showScoreEntry(ScoreCanvas.getFinalScore(this.screen));
    }
}
