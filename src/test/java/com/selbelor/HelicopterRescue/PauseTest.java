/*
 * Flies level 1 after a starting tap, with one game opened for all three tests. It reads the state
 * from the static GameCanvas2.gameState and the score from MainMIDlet.GameScore. Each test checks
 * one of these: the right soft key pauses, the pause menu toggles sound and restarts the level, or
 * a second right soft key leaves for the main menu with the score at 0.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class PauseTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startToMenu(false);
    }

    /** Level 1, from the level select screen that Play opens, started with a tap. */
    private static GameCanvas2 flying() throws Exception {
        GameCanvas2 game = level1();
        tap(game, 160, 120);
        return game;
    }

    @Test
    public void rightSoftKeyPausesAndResumeGoesOn() throws Exception {
        GameCanvas2 game = flying();
        key(game, -7);
        assertEquals("paused", GameState.STATE_3, GameCanvas2.gameState);
        settle();
        final int score = MainMIDlet.GameScore;
        settle();
        assertEquals("score while paused", score, MainMIDlet.GameScore);
        // Select resumes into a waiting state, and only a second select sets the helicopter flying
        // again.
        key(game, -5);
        settle();
        assertEquals("resumed, waiting", GameState.STATE_7, GameCanvas2.gameState);
        key(game, -5);
        assertEquals("flying", GameState.STATE_2, GameCanvas2.gameState);
        waitUntil("the score to grow again", () -> MainMIDlet.GameScore > score);
        tap(game, 295, 215);
        settle();
        assertEquals("paused by the play button", GameState.STATE_3, GameCanvas2.gameState);
    }

    @Test
    public void pauseMenuTogglesSoundAndRestartsTheLevel() throws Exception {
        final GameCanvas2 game = flying();
        // A life is lost first so that the restart below can be seen to reset livesLost to 0.
        waitUntil("a life lost", () -> game.livesLost > 0);
        key(game, -7);
        boolean sound = MainMIDlet.isSoundPlay;
        key(game, -6);
        settle();
        assertEquals(!sound, MainMIDlet.isSoundPlay);
        key(game, -6);
        settle();
        assertEquals(sound, MainMIDlet.isSoundPlay);
        // Down then select in the pause menu restarts the level.
        key(game, -2);
        key(game, -5);
        settle();
        assertEquals("restarted, level banner", GameState.STATE_6, GameCanvas2.gameState);
        assertEquals(0, game.livesLost);
        assertEquals(0, MainMIDlet.GameScore);
    }

    @Test
    public void menuButtonLeavesForTheMainMenu() throws Exception {
        GameCanvas2 game = flying();
        key(game, -7);
        key(game, -7);
        waitFor(MainMenuCanvas.class);
        assertEquals("left the level", GameState.STATE_5, GameCanvas2.gameState);
        assertEquals(0, MainMIDlet.GameScore);
    }
}
