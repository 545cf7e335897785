package com.selbelor.HelicopterRescue;

/**
 * Marker interface for the owner passed to SoundPlayer.
 */
public interface AudioHost  {
}
