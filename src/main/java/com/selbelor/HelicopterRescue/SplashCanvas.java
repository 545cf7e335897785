/*
 * Shows one splash image centred, or a dark red fill when the image didn't load, and moves on to
 * MainMIDlet's sound check after a 3-second timer or any key or pointer press. state is 0 while
 * the image is showing and -1 otherwise. The timer task is given this canvas, and advanceFromTimer
 * is the entry that lets it call advance.
 */
package com.selbelor.HelicopterRescue;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.GameUtil;

public final class SplashCanvas extends GameCanvas {

    private Image splashImage;
    private int state = -1;
    private int delay;
    private Timer timer;
    private static String splashPath = "gameImage/splash.jpg";

    public final void paint(Graphics g) {
        if (state != -1) {
            g.drawImage(splashImage, getWidth() / 2, getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.setColor(0x500000);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    protected final void pointerPressed(int x, int y) {
        advance();
    }

    protected final void keyPressed(int keyCode) {
        advance();
    }

    protected final void showNotify() {
        if (splashImage != null) {
            state = 0;
        } else {
            state = -1;
        }
        startTimer();
    }

    /**
     * Cancels any earlier timer first, so showing the canvas again doesn't leave two pending
     * tasks.
     */
    private void startTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new ScheduledAction(this), delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void advance() {
        // From state 0 this leaves the splash screen and sets state to -1. With state -1, as when
        // the image failed to load, advance does nothing.
        if (state + 1 > 0) {
            timer.cancel();
            state = -1;
            MainMIDlet.mMaintMidletS.StartSoundCheck();
        } else if (state != -1) {
            state++;
            repaint();
            startTimer();
        }
    }

    public SplashCanvas(int mock) {
        super(false);
        hasPointerEvents();
        splashImage = GameUtil.loadImage(splashPath);
        // Splash duration in milliseconds.
        delay = 3000;
        setFullScreenMode(true);
        if (splashImage != null) {
            state = 0;
        } else {
            state = -1;
        }
    }

    static void advanceFromTimer(SplashCanvas canvas) {
        canvas.advance();
    }
}
