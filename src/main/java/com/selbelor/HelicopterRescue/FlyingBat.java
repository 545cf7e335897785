/*
 * Moves a two-frame bat sprite leftward across the screen, but only while GameCanvas2.flyingBat is
 * set. It starts 150 pixels past the right edge. animate flips frames and move steps it. When the
 * bat leaves the left side, move parks it back on the right, clears the flag and calls
 * GameCanvas2.spawnBat. batSprite is static, so every instance and release share one sprite.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameUtil;

public final class FlyingBat {

    private Image batImage;
        public static Sprite batSprite;
    private int x;
    private int y;
    private int frame = 0;

    public FlyingBat() {
        batImage = GameUtil.loadImage("animatedObject/flyingBat.png");        
       // The strip holds two frames side by side, so each frame is half the image wide.
       batSprite = new Sprite(batImage, batImage.getWidth() / 2, batImage.getHeight());
        batSprite.setFrame(frame);
        x = GameUtil.getScreenWidth() + 150;
        y = (GameUtil.getScreenHeight() - batImage.getWidth() / 2) / 2 + 20;
        batSprite.setPosition(x, y);
    }

    public final void resetPosition() {
        x = GameUtil.getScreenWidth() + 150;
        batSprite.setPosition(x, y);
    }

    public final void animate() {
        if (GameCanvas2.flyingBat) {
            if (frame == 0) {
                frame = 1;
            } else {
                frame = 0;
            }
            this.batSprite.setFrame(frame);
        }
    }

    public final void move() {
        if (GameCanvas2.flyingBat) {
            x -= 5;
            // This test uses the whole strip width, which is twice a frame. For example, a
            // 60-pixel strip parks the bat once x reaches -61.
            if (x + batImage.getWidth() < 0) {
                x = GameUtil.getScreenWidth() + 150;
                GameCanvas2.flyingBat = false;
                GameCanvas2.spawnBat();
            }
            batSprite.setPosition(x, y);
        }
    }

    public final void release() {
        batImage = null;
        batSprite = null;
        System.gc();
    }
}
