package com.selbelor.HelicopterRescue;

/**
 * Callback that receives a score value sc.
 */
public interface ScoreCallback {

    void onScore(final int sc);
}
