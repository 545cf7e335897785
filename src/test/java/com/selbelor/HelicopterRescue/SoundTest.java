/*
 * Watches SoundPlayer's private musicPlayer and effectPlayer1 fields, read by reflection from the
 * static GameCanvas2.soundPlayer, after starting with sound on. Flying must start the music as an
 * endless loop, and a crash must start the effect. Sound is then turned off in the pause menu and
 * the level restarted. After that, neither field may hold a player, even after another crash.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startToMenu(true);
    }

    @Test
    public void playLoopsTheMusicAndACrashPlaysTheEffectUnlessSoundIsTurnedOff() throws Exception {
        final Field music = SoundPlayer.class.getDeclaredField("musicPlayer");
        final Field effect = SoundPlayer.class.getDeclaredField("effectPlayer1");
        music.setAccessible(true);
        effect.setAccessible(true);
        final GameCanvas2 game = level1();
        tap(game, 160, 120);
        waitUntil("the music", () -> music.get(GameCanvas2.soundPlayer) != null);
        Player player = (Player) music.get(GameCanvas2.soundPlayer);
        waitUntil("the music to start", () -> player.getState() == Player.STARTED);
        // Player has no getter for the loop count, so the private field of the player class in use
        // is read; -1 means loop without end.
        Field loops = player.getClass().getDeclaredField("loopCount");
        loops.setAccessible(true);
        assertEquals(-1, loops.getInt(player));
        waitUntil("a crash", () -> game.livesLost > 0);
        Player crash = (Player) effect.get(GameCanvas2.soundPlayer);
        assertNotNull("crash effect", crash);
        assertEquals(Player.STARTED, crash.getState());

        key(game, -7);
        key(game, -6);
        settle();
        assertFalse(MainMIDlet.isSoundPlay);
        key(game, -2);
        key(game, -5);
        settle();
        assertEquals("lives after restart", 0, game.livesLost);
        tap(game, 160, 120);
        assertEquals("flying", GameState.STATE_2, GameCanvas2.gameState);
        waitUntil("a crash with sound off", () -> game.livesLost > 0);
        assertNull("music with sound off", music.get(GameCanvas2.soundPlayer));
        assertNull("crash effect with sound off", effect.get(GameCanvas2.soundPlayer));
    }
}
