/*
 * Checks that About and Help each return to the main menu through the ad screen exactly once. The
 * server runs with its default settings, and the test waits for the ad image so that the ad screen
 * can appear.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdSource;
import unnamed.ScreenContext;

public class AboutHelpTest extends GameTest {

    private static MainMenuCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        startServer(null);
        menu = startToMenu(false);
        waitForAdImage();
    }

    @Test
    public void aboutAndHelpReturnToTheMenuThroughTheAdScreenOnce() throws Exception {
        // Three -1 presses followed by -5 open the about screen from the menu.
        for (int i = 0; i < 3; i++) {
            key(menu, -1);
        }
        key(menu, -5);
        ScreenContext about = (ScreenContext) waitFor(ScreenContext.class);
        int[] pixels = paint(about);
        assertTrue("about colour", hasColor(pixels, 11966312));
        key(about, -5);
        key(waitFor(AdSource.class), -5);
        waitFor(MainMenuCanvas.class);

        key(menu, -2);
        key(menu, -5);
        Form help = (Form) waitFor(Form.class);
        assertEquals("Help", help.getTitle());
        command(help, "Back");
        tap(waitFor(AdSource.class), 5, 5);
        waitFor(MainMenuCanvas.class);
        // After 300 ms the menu must still be current, which shows the ad screen is not shown a
        // second time.
        Thread.sleep(300);
        assertShows(MainMenuCanvas.class);
    }
}
