/*
 * A TimerTask whose run passes its SplashCanvas to SplashCanvas.advanceFromTimer.
 */
package com.selbelor.HelicopterRescue;

import java.util.TimerTask;

final class ScheduledAction extends TimerTask {
    private final SplashCanvas target;

    ScheduledAction(final SplashCanvas target) {
        this.target = target;
    }

    public final void run() {
        SplashCanvas.advanceFromTimer(this.target);
    }
}
