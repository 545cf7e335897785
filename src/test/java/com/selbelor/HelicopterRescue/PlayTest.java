package com.selbelor.HelicopterRescue;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startToMenu(false);
    }

    @Test
    public void explore() throws Exception {
        long t0 = System.currentTimeMillis();
        MainMIDlet.mMaintMidletS.startLevel();
        key(waitFor(LevelSelectCanvas.class), -5);
        final GameCanvas2 game = (GameCanvas2) waitFor(GameCanvas2.class);
        System.out.println("XX state6 " + (GameCanvas2.gameState == GameState.STATE_6) + " t " + (System.currentTimeMillis() - t0));
        tap(game, 160, 120);
        for (int i = 0; i < 140; i++) {
            System.out.println("XX " + i + " st " + GameCanvas2.gameState.hashCode() % 1000 + " y " + (Helicopter.sprite == null ? -1 : Helicopter.sprite.getY()) + " lives " + game.livesLost + " flash " + game.hitFlashing + " blink " + game.blinkTimer + " score " + MainMIDlet.GameScore + " blast " + game.showBlast + " cur " + current().getClass().getSimpleName());
            if (GameCanvas2.gameState == GameState.STATE_4 && i > 0) {
                System.out.println("XX retry at " + i);
                key(game, -2);
                key(game, -5);
                Thread.sleep(300);
                for (int j = 0; j < 50; j++) {
                    System.out.println("XX after retry " + j + " " + (GameCanvas2.gameState == GameState.STATE_6 ? "6" : GameCanvas2.gameState == GameState.STATE_4 ? "4" : "?"));
                    Thread.sleep(100);
                }
                break;
            }
            Thread.sleep(50);
        }
    }
}
