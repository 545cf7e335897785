/*
 * Presses right eight times and up once to wrap the menu both ways, then expects the left soft key
 * to end the MIDlet.
 */
package com.selbelor.HelicopterRescue;

import org.junit.Test;

public class MainMenuTest extends GameTest {

    @Test
    public void arrowsWrapBothWaysAndTheLeftSoftKeyOpensExit() throws Exception {
        MainMenuCanvas menu = startToMenu(false);
        for (int i = 0; i < 8; i++) {
            key(menu, -4);
        }
        key(menu, -1);
        key(menu, -6);
        settle();
        assertMidletEnded();
    }
}
