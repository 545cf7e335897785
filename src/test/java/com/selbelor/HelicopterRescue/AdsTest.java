/*
 * With the server's default ad settings, ads are on with an interval of 20. Going back from level
 * select to the menu shows the ad screen first, painted with the server's image and header.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdConfig;
import unnamed.AdSource;

public class AdsTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer(null);
        startToMenu(false);
        waitForAdImage();
    }

    @Test
    public void returningToTheMenuShowsTheServersAdFirst() throws Exception {
        assertEquals(0, AdConfig.adStatus);
        assertEquals(20, AdConfig.adInterval);
        MainMIDlet.mMaintMidletS.startLevel();
        key(waitFor(LevelSelectCanvas.class), -7);
        AdSource ad = (AdSource) waitFor(AdSource.class);
        int[] pixels = paint(ad);
        assertTrue("ad image", hasColor(pixels, 0x3366CC));
        assertEquals("Stand-in ad", AdSource.adHeaderText);
        // A key on the ad screen leads on to the menu.
        key(ad, -5);
        waitFor(MainMenuCanvas.class);
    }
}
