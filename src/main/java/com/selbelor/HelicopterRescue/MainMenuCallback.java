package com.selbelor.HelicopterRescue;

import unnamed.Action;

/**
 * Action that returns from the score canvas to the main menu through the owning MIDlet.
 */
final class MainMenuCallback implements Action {
    private final ScoreCanvas screen;

    MainMenuCallback(ScoreCanvas canvas) {
        this.screen = canvas;
    }

    public final void execute() {
        this.screen.midlet.StartMainMenu();
    }

}
