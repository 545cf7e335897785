/*
 * Confirm puts the stored score canvas back on the display; cancel leaves the current screen
 * unchanged.
 */
package com.selbelor.HelicopterRescue;

import unnamed.GameWorld;

final class ResumeCallback implements GameWorld {
    private final ScoreCanvas canvas;

    ResumeCallback(ScoreCanvas canvas) {
        this.canvas = canvas;
    }

    public final void onConfirm() {
        MainMIDlet.mMaintMidletS.mDisplay.setCurrent(this.canvas);
    }

    public final void onCancel() {
    	// DO NOTHING
    }
}
