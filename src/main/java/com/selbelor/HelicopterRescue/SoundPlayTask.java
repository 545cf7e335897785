/*
 * Runnable that plays the background track through the shared sound player, only when sound is on
 * and the code is 1.
 */
package com.selbelor.HelicopterRescue;

final class SoundPlayTask implements Runnable {
    private final int soundCode;

    SoundPlayTask(GameCanvas2 canvas, int soundCode) {
        this.soundCode = soundCode;
    }

    public final void run() {
        if (MainMIDlet.isSoundPlay && soundCode == 1 ) {
            GameCanvas2.soundPlayer.playSound("/res/sound/background.mp3", 20);
        }

    }
}
