package com.selbelor.HelicopterRescue;

import unnamed.Action;
import unnamed.BannerStore;

/**
 * This class contains code for implementing Action interface.
*  When this action is executed it either resumes play or releases the sounds and returns to the main menu.
 */
class GameExitListener implements Action {

    GameExitListener(GameCanvas2 gameCanvas) {
    }

    public final void execute() {
        // From STATE_2 or STATE_5 this only moves to STATE_3. Any other state clears the score,
        // sets STATE_5 and returns to the main menu.
        if (GameCanvas2.gameState == GameState.STATE_2 || GameCanvas2.gameState == GameState.STATE_5) {
            GameCanvas2.gameState = GameState.STATE_3;
            try {
                // An IllegalStateException from releasing players is ignored so the state change
                // still happens.
                GameCanvas2.soundPlayer.releaseAll();
            } catch (IllegalStateException illegalStateException) {
            }
        } else {
            try {
                GameCanvas2.soundPlayer.releaseAll();
            } catch (IllegalStateException illegalStateException) {
            }

            MainMIDlet.GameScore = 0;
            GameCanvas2.gameState = GameState.STATE_5;
           
            GameCanvas2.pointerHeld = false;
            BannerStore.showBanner (MainMIDlet.mMaintMidletS.mMainMenu);

        }
    }
}
