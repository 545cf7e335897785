/*
 * Commands for the rank list. Back returns to the score canvas. Selecting a row opens an alert
 * with that row's name, country and score, and the alert's Cancel leads back to the list through
 * RankBackListener.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class RankCommandListener implements CommandListener {
    private final ScoreCanvas screen;

    RankCommandListener(ScoreCanvas canvas) {
        this.screen = canvas;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == ScoreCanvas.getBackCommand(screen)) {
            MainMIDlet.mMaintMidletS.mDisplay
                    .setCurrent(MainMIDlet.mMaintMidletS.mScoreCanvas);
        } else if (command == List.SELECT_COMMAND) {
            // The list index is also the index into the three score arrays, so list rows must
            // follow the same order as those arrays. The title is one-based, so index 0 reads
            // "Scorer Rank 1".
            int rank = this.screen.list.getSelectedIndex();
            Alert scoreAlert = new Alert("Scorer Rank " + (rank + 1));
            scoreAlert.setString("Name : "
                    + ScoreCanvas.getPlayerNames(this.screen)[rank] + "\n"
                    + "Country : "
                    + ScoreCanvas.getPlayerCountries(this.screen)[rank] + "\n"
                    + "Score : "
                    + ScoreCanvas.getPlayerScores(this.screen)[rank]);
            scoreAlert.addCommand(ScoreCanvas.getCancelCommand(screen));
            MainMIDlet.mMaintMidletS.mDisplay.setCurrent(scoreAlert);
            scoreAlert
                    .setCommandListener(new RankBackListener(RankCommandListener.this));
        }
    }

    static ScoreCanvas getScreen(RankCommandListener listener) {
        return listener.screen;
    }
}
