/*
 * Scrolls the top and bottom screen strips and tests the player's sprite against them. Each strip
 * exists as two copies 320 pixels apart that scroll left together and leapfrog to form a
 * continuous band. reloadImages picks the art for the current level group, draw places and paints
 * the copies, and checkCollisions tests them against the static Helicopter.sprite to count lost
 * lives and end the game.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameUtil;

public final class ScrollingBackground {

    private Sprite[] upSprites = new Sprite[2];
    private Sprite[] bottomSprites = new Sprite[2];
    private Image[] upImages = new Image[2];
    private Image[] bottomImages = new Image[2];
    /**
     * Left edges of the two copies; starting 320 apart keeps them edge to edge.
     */
    private int upX1 = 0, upX2 = 320;
    private int bottomX1 = 0, bottomX2 = 320;
    /**
     * 0 or 1, switched by toggleFlip; draw reads it only for levels 31 to 40.
     */
    private int flipped = 0;

    public ScrollingBackground() {

        for (int i = 0; i < 2; i++) {

            // Starts with the first group's strips; reloadImages replaces them per level.
            upImages[i] = GameUtil.loadImage("background/up/1.png");
            upSprites[i] = new Sprite(upImages[i]);

            bottomImages[i] = GameUtil.loadImage("background/bottom/1.png");
            bottomSprites[i] = new Sprite(bottomImages[i]);
        }
    }

    public final void draw(Graphics graphics) {

        // For levels 31 to 40, flipped chooses whether the up images go on top or the bottom
        // images do; both layouts use the up positions and the up image height.
        if (GameCanvas2.level > 30 && GameCanvas2.level < 41) {

            if (flipped == 1) {
                upSprites[0].setPosition(upX1, 0);
                upSprites[1].setPosition(upX2, 0);
                bottomSprites[0].setPosition(upX1, GameUtil.getScreenHeight() - upImages[0].getHeight());
                bottomSprites[1].setPosition(upX2, GameUtil.getScreenHeight() - upImages[0].getHeight());
            } else {
                bottomSprites[0].setPosition(upX1, 0);
                bottomSprites[1].setPosition(upX2, 0);
                upSprites[0].setPosition(upX1, GameUtil.getScreenHeight() - upImages[0].getHeight());
                upSprites[1].setPosition(upX2, GameUtil.getScreenHeight() - upImages[0].getHeight());
            }
        } else {
            upSprites[0].setPosition(upX1, 0);
            upSprites[1].setPosition(upX2, 0);
            bottomSprites[0].setPosition(bottomX1, GameUtil.getScreenHeight() - bottomImages[0].getHeight());
            bottomSprites[1].setPosition(bottomX2, GameUtil.getScreenHeight() - bottomImages[0].getHeight());
        }
        for (int i = 0; i < 2; i++) {
            upSprites[i].paint(graphics);
            bottomSprites[i].paint(graphics);
        }
    }

    public final void toggleFlip() {

        if (flipped == 0) {
            flipped = 1;
        } else {
            flipped = 0;
        }
    }

    public final void scroll() {

        upX1 -= 5;
        upX2 -= 5;
        // After 64 calls upX1 is -320 and upX2 is 0, so upX1 jumps to 320, behind its partner.
        // Only one copy wraps per call, which suffices because the copies stay 320 apart.
        if (upX1 <= -320) {
            upX1 = upX2 + 320;
        } else if (upX2 <= -320) {
            upX2 = upX1 + 320;
        }
        bottomX1 -= 5;
        bottomX2 -= 5;
        if (bottomX1 <= -320) {
            bottomX1 = bottomX2 + 320;
        } else if (bottomX2 <= -320) {
            bottomX2 = bottomX1 + 320;
        }
    }

    public final void checkCollisions(GameCanvas2 game, Helicopter helicopter) {

        for (int i = 0; i < 2; ++i) {
            // collidesWith with true compares opaque pixels, not just bounding boxes.
            if (Helicopter.sprite.collidesWith(this.bottomSprites[i], true) || Helicopter.sprite.collidesWith(this.upSprites[i], true)) {

                if (MainMIDlet.isSoundPlay) {
                    GameCanvas2.soundPlayer.playSound("/res/sound/over.mp3", 1);
                }
                ++game.livesLost;
                game.hitFlashing = true;
                // After counting the lost life, the helicopter restarts from rest at height 100.
                helicopter.onCollide(100);
                helicopter.setVelocity(0);

                // The third lost life ends the game: flashing stops and the blast state is set.
                if (game.livesLost == 3) {
                    game.hitFlashing = false;
                    game.blinkTimer = 0;
                    game.showBlast = true;
                    GameCanvas2.gameState = GameState.STATE_9;
                    GameCanvas2.soundPlayer.stopMusic(20);
                    if (MainMIDlet.isSoundPlay) {
                        GameCanvas2.soundPlayer.playSound("/res/sound/over.mp3", 1);
                    }
                }
            }
        }

        // Above level 90, leaving the band between 25 and 215 ends the game at once, whatever the
        // life count; a reference y of 180 already counts, since 180 + 40 reaches 215.
        if (GameCanvas2.level > 90) {

            if (Helicopter.sprite.getRefPixelY() <= 25 || Helicopter.sprite.getRefPixelY() + 40 >= 215) {

                GameCanvas2.gameState = GameState.STATE_9;
                GameCanvas2.soundPlayer.stopMusic(20);
                if (MainMIDlet.isSoundPlay) {
                    GameCanvas2.soundPlayer.playSound("/res/sound/over.mp3", 1);
                }
            }
        }

    }

    public final void reloadImages() {
        for (int i = 0; i < 2; i++) {

            // Same grouping as the helicopter image: level 40 uses set 4, level 41 uses set 5.
            if (GameCanvas2.level % 10 == 0) {
                upImages[i] = GameUtil.loadImage("background/up/" + GameCanvas2.level / 10 + ".png");
                bottomImages[i] = GameUtil.loadImage("background/bottom/" + GameCanvas2.level / 10 + ".png");
            } else {
                upImages[i] = GameUtil.loadImage("background/up/" + (GameCanvas2.level / 10 + 1) + ".png");
                bottomImages[i] = GameUtil.loadImage("background/bottom/" + (GameCanvas2.level / 10 + 1) + ".png");
            }
            // New sprites start at the origin; draw repositions them before painting.
            upSprites[i] = new Sprite(upImages[i]);
            bottomSprites[i] = new Sprite(bottomImages[i]);

        }

        // Only for levels 41 to 50 are the scroll positions reset to their starting layout.
        if (GameCanvas2.level > 40 && GameCanvas2.level < 51) {

            upX1 = 0;
            upX2 = 320;
            bottomX1 = 0;
            bottomX2 = 320;

        }

    }

    // making variable and object null for release memory
    public final void release() {

        // After this, reloadImages must run before the next draw or checkCollisions.
        for (int i = 0; i < 2; i++) {

            bottomImages[i] = null;
            upSprites[i] = null;
            bottomSprites[i] = null;
            upImages[i] = null;

        }
        System.gc();
    }

}
