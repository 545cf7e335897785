package com.selbelor.HelicopterRescue;

import unnamed.BannerStore;

final class SplashDelayTask implements Runnable {
    private final GameCanvas2 controller;

    SplashDelayTask(GameCanvas2 canvas) {
        this.controller = canvas;
    }

    /**
     * Holds the blast for two seconds, then moves to STATE_4 and shows the banner. Every tick of
     * STATE_9 starts one of these, so only the first to wake acts. An interrupt skips all three
     * steps.
     */
    public final void run() {
        try {
            Thread.sleep(2000L);
            if (GameCanvas2.gameState == GameState.STATE_9) {
                GameCanvas2.gameState = GameState.STATE_4;
                this.controller.showBlast = false;
                BannerStore.showBanner(MainMIDlet.mMaintMidletS.mGameCanvas);
            }
        } catch (InterruptedException e) {
        }

    }
}
