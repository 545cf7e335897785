/*
 * The sound popup must set MainMIDlet.isSoundPlay from the option chosen and then give way to the
 * main menu. The first popup is reached with a tap near the top-left corner of the opening screen.
 * Later popups are reopened with StartSoundCheck. They are answered by select, by right then
 * select, and by taps on each option.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundPopupTest extends GameTest {

    @Test
    public void eachOptionSetsSoundByKeyOrTap() throws Exception {
        startGame();
        tap(current(), 10, 10);
        MenuCanvas popup = (MenuCanvas) waitFor(MenuCanvas.class);
        key(popup, -5);
        waitFor(MainMenuCanvas.class);
        assertTrue(MainMIDlet.isSoundPlay);

        MainMIDlet.mMaintMidletS.StartSoundCheck();
        popup = (MenuCanvas) waitFor(MenuCanvas.class);
        key(popup, -4);
        key(popup, -5);
        waitFor(MainMenuCanvas.class);
        assertFalse(MainMIDlet.isSoundPlay);

        MainMIDlet.mMaintMidletS.StartSoundCheck();
        popup = (MenuCanvas) waitFor(MenuCanvas.class);
        tap(popup, 81, 141);
        waitFor(MainMenuCanvas.class);
        assertTrue("a tap on option one", MainMIDlet.isSoundPlay);

        MainMIDlet.mMaintMidletS.StartSoundCheck();
        popup = (MenuCanvas) waitFor(MenuCanvas.class);
        tap(popup, 191, 141);
        waitFor(MainMenuCanvas.class);
        assertFalse("a tap on option two", MainMIDlet.isSoundPlay);
    }
}
