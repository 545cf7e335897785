/*
 * Stand-in for the Nokia UI API's DeviceControl (a device's backlight): not the real API. It
 * only keeps the level last set, so the game runs in MicroEmulator.
 */
package com.nokia.mid.ui;

public final class DeviceControl {

    private static int lightLevel = 0;

    private DeviceControl() {
    }

    public static void setLights(int light, int level) {
        lightLevel = level;
    }
}
