/*
 * Handles commands on the name-entry screen. OK with a non-empty name stores it as the display
 * name, saves it under "PlayerName" and shows the score canvas. A blank name instead raises an
 * alert whose listener goes back to name entry. Skip and back go straight to the score canvas.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import unnamed.RecordProgressScreen;

final class PlayerNameListener implements CommandListener {
    private final ScoreCanvas screen;

    PlayerNameListener(ScoreCanvas canvas) {
        this.screen = canvas;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == ScoreCanvas.getNameOkCommand(this.screen)) {
            // Only the exact empty string is rejected, so a name made of spaces passes.
            if (ScoreCanvas.getNameField(this.screen).getString().equals("")) {

                Alert blankNameAlert = new Alert("Error");
                blankNameAlert.setTimeout(Alert.FOREVER);
                blankNameAlert.addCommand(new Command("Cancel", Command.BACK, 1));

                blankNameAlert.setString("Please enter player name.");
                blankNameAlert.setCommandListener(new PlayerNameErrorListener(
                        PlayerNameListener.this));

                this.screen.midlet.mDisplay.setCurrent(blankNameAlert);
                // Returning here stops the blank name from being saved and stops the score canvas
                // from replacing the alert.
                return;
            } else {
                ScoreCanvas.setDisplayName(this.screen,
                        ScoreCanvas.getNameField(this.screen).getString());
            }

            RecordProgressScreen.saveString("PlayerName",
                    ScoreCanvas.getDisplayName(this.screen));
            this.screen.midlet.mDisplay.setCurrent(this.screen.midlet.mScoreCanvas);
        }
        if (command == ScoreCanvas.getNameSkipCommand(this.screen)) {
            this.screen.midlet.mDisplay.setCurrent(this.screen.midlet.mScoreCanvas);
        }
        if (command == ScoreCanvas.getBackCommand(this.screen)) {
            this.screen.midlet.mDisplay.setCurrent(this.screen.midlet.mScoreCanvas);
        }
    }

    /**
     * Static accessor that PlayerNameErrorListener uses to reach the canvas from its parent
     * listener.
     */
    static ScoreCanvas getScreen(PlayerNameListener listener) {
        return listener.screen;
    }

}
