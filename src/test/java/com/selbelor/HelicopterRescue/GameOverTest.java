/*
 * Plays level 1 to game over without a server. The first test loses three lives and checks the
 * blast, the failed text and the score form. The second test retries from the game-over menu.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameOverTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startToMenu(false);
    }

    @Test
    public void thirdLifeLostShowsTheBlastAndFailedThenTheMenuWhoseSubmitOpensTheScoreForm() throws Exception {
        final GameCanvas2 game = level1();
        tap(game, 160, 120);
        for (int lives = 1; lives <= 3; lives++) {
            // A final copy of the loop counter, for use in the lambda.
            final int n = lives;
            // While it blinks after a crash it is kept up, so the next crash comes after the blink.
            waitUntil("life " + n + " lost", () -> {
                if (game.hitFlashing && Helicopter.sprite.getY() > 150) {
                    tap(game, 100, 100);
                }
                return game.livesLost >= n;
            });
        }
        assertEquals("blown up", GameState.STATE_9, GameCanvas2.gameState);
        assertTrue(game.showBlast);
        int[] screen = paint(game);
        assertTrue("blast", hasColor(screen, 0xFF6E00));
        assertTrue("failed", hasColor(screen, 0xC80000));
        // The game-over menu follows the blast in STATE_4, and the score is read before the submit
        // tap resets it.
        waitUntil("the game-over menu", () -> GameCanvas2.gameState == GameState.STATE_4);
        int score = MainMIDlet.GameScore;
        final Throwable[] thrown = new Throwable[1];
        // Catches anything thrown on the button's timer thread, which the test could not see
        // otherwise.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        tap(game, 220, 40);
        assertEquals("Name", waitFor(Form.class).getTitle());
        assertEquals("the score to submit", score, ScoreCanvas.getFinalScore(MainMIDlet.mMaintMidletS.mScoreCanvas));
        // Hidden for a fresh start: its next show loads the level anew.
        settle();
        // This is checked only after settle, because the button's action runs on its timer 250 ms
        // after the press.
        assertNull("thrown on the button's thread: " + thrown[0], thrown[0]);
        assertEquals("after submit", GameState.STATE_5, GameCanvas2.gameState);
        assertEquals(0, MainMIDlet.GameScore);
    }

    @Test
    public void retryOnTheGameOverMenuRestartsTheLevelForGood() throws Exception {
        GameCanvas2 game = level1();
        // With two lives already lost, the next crash ends the game.
        game.livesLost = 2;
        tap(game, 160, 120);
        waitUntil("the game-over menu", () -> GameCanvas2.gameState == GameState.STATE_4);
        // The tap at 220,80 hits retry on the game-over menu, whereas 220,40 was submit in the
        // first test.
        tap(game, 220, 80);
        settle();
        assertEquals("restarted, level banner", GameState.STATE_6, GameCanvas2.gameState);
        assertEquals(0, game.livesLost);
        assertEquals(0, MainMIDlet.GameScore);
        // Longer than the blast's two seconds: nothing left of the game over may bring it back.
        Thread.sleep(2100);
        assertEquals("two seconds after retry", GameState.STATE_6, GameCanvas2.gameState);
    }
}
