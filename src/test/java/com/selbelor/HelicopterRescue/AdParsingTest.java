/*
 * Runs the game against a server set with ad.status "1000". It checks that this status leaves ads
 * off, and that unusable ad answers change no setting but still clear AdLoader.loading.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdSource;
import unnamed.GameConfig;

public class AdParsingTest extends GameTest {

    /** The score route's answers: "" with no scores, else "Ann Nz 5<br/>", one separator. */
    private static final String SCORES = "http://www.scores.example/score/TopScorer.aspx?GameCode=Ads";

    /**
     * Waits for the start-up ad fetch to finish before any test reads the settings.
     */
    @BeforeClass
    public static void start() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("ad.status", "1000");
        startServer(settings);
        startToMenu(false);
        waitUntil("the ad fetch", new Condition() {
            public boolean holds() {
                return !AdLoader.loading;
            }
        });
    }

    @Test
    public void aShortStatusLeavesAdsOff() throws Exception {
        assertEquals(1, AdConfig.adStatus);
        assertEquals(null, AdConfig.adImageUrl);
        // With ads off, leaving level select with -7 goes straight back to the menu.
        MainMIDlet.mMaintMidletS.startLevel();
        key(waitFor(LevelSelectCanvas.class), -7);
        waitFor(MainMenuCanvas.class);
    }

    @Test
    public void answersWithTooFewSeparatorsChangeNoSetting() throws Exception {
        // A second AdLoader starts another fetch, and the test waits for it so that the fetch
        // cannot change loading later.
        final AdLoader loader = new AdLoader();
        waitUntil("the second ad fetch", new Condition() {
            public boolean holds() {
                return !AdLoader.loading;
            }
        });
        // loading is set by hand to check that parseAdResponse clears it even when the answer
        // gives nothing to parse.
        AdLoader.loading = true;
        loader.parseAdResponse(SCORES);
        assertFalse(AdLoader.loading);
        assertEquals(1, AdConfig.adStatus);
        assertEquals(0, AdConfig.adInterval);

        AdLoader.loading = true;
        loader.parseAdResponse("unknown://ads");
        assertFalse("an address no connection opens", AdLoader.loading);

        // The footer is preset so an answer without enough separators can be seen to leave it as
        // it was; the sleep gives any worker time to run.
        AdSource.adFooterText = "kept";
        GameConfig.adsProvider.fetchAdData(SCORES + "&Name=Ann&Country=Nz&Score=5");
        Thread.sleep(200);
        assertEquals("kept", AdSource.adFooterText);
    }
}
