/*
 * Plays level 1 up to its first crash. It judges by the static helicopter sprite's Y, by livesLost
 * and hitFlashing, and by pixels of the painted screen. The level banner must show before the
 * first tap. After that the helicopter must fall on its own and rise after a tap. The first crash
 * must come from the bottom border early, while the score is still under 130.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startToMenu(false);
    }

    @Test
    public void tapStartsTheLevelTheHelicopterFallsATapLiftsItAndABorderCrashCostsALife() throws Exception {
        final GameCanvas2 game = level1();
        assertEquals("level banner state", GameState.STATE_6, GameCanvas2.gameState);
        assertTrue("level banner", hasColor(paint(game), 0x64C8FF));
        tap(game, 160, 120);
        assertEquals("flying state", GameState.STATE_2, GameCanvas2.gameState);
        assertEquals("three lives", "ff0064 ff0064 ff0064", lives(game));
        final int start = Helicopter.sprite.getY();
        waitUntil("the helicopter to fall", () -> Helicopter.sprite.getY() > start + 10);
        final int low = Helicopter.sprite.getY();
        tap(game, 160, 120);
        waitUntil("a tap to lift it", () -> Helicopter.sprite.getY() < low);
        assertEquals("lives lost before the lift", 0, game.livesLost);
        waitUntil("a crash into the bottom border", () -> game.livesLost > 0);
        int score = MainMIDlet.GameScore;
        assertTrue("score " + score, score > 0);
        // 2.65 points a tick: obstacles reach the helicopter from tick 50 on, the border well before.
        assertTrue("score at the crash " + score, score < 130);
        assertEquals(1, game.livesLost);
        assertEquals("one life lost", "5a5a5a ff0064 ff0064", lives(game));
        assertTrue(game.hitFlashing);
        // A painted frame without the helicopter's colour shows that the hit flash hides it.
        waitUntil("the helicopter to blink out", () -> !hasColor(paint(game), 0xE63F3C));
    }

    /** The colours of the three life icons, left to right: a life 0xFF0064, a lost one 0x5A5A5A. */
    private static String lives(GameCanvas2 game) throws Exception {
        int[] screen = paint(game);
        String colours = "";
        // Samples row 13 of a 320-pixel-wide screen at x 270, 291 and 312, one pixel for each
        // icon.
        for (int x = 270; x <= 312; x += 21) {
            colours += " " + Integer.toHexString(screen[13 * 320 + x] & 0xFFFFFF);
        }
        return colours.trim();
    }
}
