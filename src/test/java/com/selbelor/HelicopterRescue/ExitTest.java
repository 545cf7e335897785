/*
 * Pressing -7 on the main menu ends the MIDlet, as seen through the emulator.
 */
package com.selbelor.HelicopterRescue;

import org.junit.Test;

public class ExitTest extends GameTest {

    @Test
    public void rightSoftKeyOnTheMainMenuEndsTheMidlet() throws Exception {
        key(startToMenu(false), -7);
        assertMidletEnded();
    }
}
