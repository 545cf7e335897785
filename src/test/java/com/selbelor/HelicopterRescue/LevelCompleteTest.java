/*
 * Plays level 1 to its end by setting its tick counter near the limit. It then checks that the
 * complete screen leads to level 2, and that level 2 is saved and drawn as unlocked.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RecordProgressScreen;

public class LevelCompleteTest extends GameTest {

    /**
     * A colour that appears in level select only when level 2's digit is drawn as unlocked.
     */
    private static final int DIGIT_2 = 0xF0F0DC;

    @BeforeClass
    public static void start() throws Exception {
        startToMenu(false);
    }

    @Test
    public void theLevelEndsAfterItsTimeAndATapStartsLevelTwoNowUnlocked() throws Exception {
        key(current(), -5);
        Displayable select = waitFor(LevelSelectCanvas.class);
        assertFalse("level 2 locked", hasColor(paint(select), DIGIT_2));
        key(select, -5);
        GameCanvas2 game = (GameCanvas2) waitFor(GameCanvas2.class);
        // Level 1 lasts 60 s of 50 ms ticks: jump to the last tick instead of waiting.
        Field timer = GameCanvas2.class.getDeclaredField("levelTimer");
        timer.setAccessible(true);
        // 60 * 1000 / 50 - 1 = 1199, the last of 1200 ticks.
        timer.setInt(null, 60 * 1000 / 50 - 1);
        tap(game, 160, 120);
        waitUntil("level complete", () -> GameCanvas2.gameState == GameState.STATE_8);
        assertTrue("complete shown", hasColor(paint(game), 0x32DC32));
        tap(game, 160, 120);
        assertEquals(2, GameCanvas2.level);
        assertEquals("level banner state", GameState.STATE_6, GameCanvas2.gameState);
        // The store for level 2 answers "Y"; "N" is the default returned when nothing is saved.
        assertEquals("Y", RecordProgressScreen.loadString("Level2.txt", "N"));
        MainMIDlet.mMaintMidletS.startLevel();
        assertTrue("level 2 unlocked", hasColor(paint(waitFor(LevelSelectCanvas.class)), DIGIT_2));
    }
}
