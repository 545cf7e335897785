/*
 * Runs the game as a device with a single Back key, selected through the com.nokia.keyboard.type
 * property, and passes ad.status to the server. The untitled command on each screen must leave
 * level select and the score canvas. In a level it must pause on the first press and quit on the
 * second, and on the main menu it must end the MIDlet.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ScreenUpdater;

public class OneKeyBackTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("com.nokia.keyboard.type", "OnekeyBack");
        Properties adsOff = new Properties();
        adsOff.setProperty("ad.status", "00000000");
        startServer(adsOff);
    }

    @Test
    public void backLeavesEachScreenAndTheMenuButtonsAreGone() throws Exception {
        MainMenuCanvas menu = startToMenu(false);
        key(menu, -5);
        LevelSelectCanvas levels = (LevelSelectCanvas) waitFor(LevelSelectCanvas.class);
        // A tap where an on-screen menu button would be must leave level select showing.
        tap(levels, 291, 211);
        settle();
        assertShows(LevelSelectCanvas.class);
        command(levels, "");
        waitFor(MainMenuCanvas.class);

        GameCanvas2 game = level1();
        key(game, -5);
        command(game, "");
        assertEquals(GameState.STATE_3, GameCanvas2.gameState);
        command(game, "");
        waitFor(MainMenuCanvas.class);

        menu.onClick(3);
        waitFor(ScreenUpdater.class);
        command(waitFor(ScoreCanvas.class), "");
        menu = (MainMenuCanvas) waitFor(MainMenuCanvas.class);

        command(menu, "");
        assertMidletEnded();
    }
}
