package com.selbelor.HelicopterRescue;

/**
 * Callback of a PeriodicTask, called with the task's argument on every tick.
 */
public interface ScoreCallback {

    void onTick(final int argument);
}
