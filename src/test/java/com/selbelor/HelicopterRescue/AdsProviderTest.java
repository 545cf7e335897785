/*
 * Sets the server's ad status to type 0 with flag 1 and an interval of 1. It checks that the
 * provider's header and footer reach the ad screen while adStatus stays off.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdConfig;
import unnamed.AdSource;

public class AdsProviderTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("ad.status", "00100001");
        settings.setProperty("ad.interval", "1");
        startServer(settings);
        startToMenu(false);
    }

    @Test
    public void typeZeroWithFlagOneStartsTheProvidersLoops() throws Exception {
        waitUntil("the provider's texts", new Condition() {
            public boolean holds() {
                return "Provider header".equals(AdSource.adHeaderText)
                        && "Provider footer".equals(AdSource.adFooterText);
            }
        });
        // adStatus keeps its starting value of 1, and adType reads -1 for this status.
        assertEquals(1, AdConfig.adStatus);
        assertEquals(-1, AdConfig.adType);
        MainMIDlet.mMaintMidletS.startLevel();
        key(waitFor(LevelSelectCanvas.class), -7);
        waitFor(MainMenuCanvas.class);
    }
}
