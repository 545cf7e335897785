/*
 * Animates one hazard sprite whose image, start point and path depend on GameCanvas2.level, and
 * which animates, draws and collides only while GameCanvas2.plainBat is true. reset loads one
 * image per band of ten levels and rebuilds the sprite at a start point chosen by level band. move
 * is then called each tick and steps the bat 5 px left. When the bat leaves play, move repositions
 * it, clears plainBat and calls GameCanvas2.spawnBat. Collisions are tested against the static
 * Helicopter.sprite.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameUtil;

public final class Bat {

    private Image image;
    private Sprite sprite;
    private int posX;
    private int posY = 10;
    private boolean flipped = false;
    private int frame = 0;

    public Bat() {
        image = GameUtil.loadImage("animatedObject/1.png");
        // The image is a strip of two frames side by side, each half the image width and the full
        // height; for example, a 64x32 image gives two 32x32 frames.
        sprite = new Sprite(image, image.getWidth() / 2, image
                .getHeight());
        sprite.setFrame(frame);
        posX = GameUtil.getScreenWidth();
        sprite.setPosition(posX, posY);
    }

    public final void reset() {
        // One image serves each band of ten levels: level 10 gives 10/10 = 1.png, and level 11
        // gives 11/10 + 1 = 2.png, so levels 1 to 10 share 1.png.
        if (GameCanvas2.level % 10 == 0) {
            image = GameUtil.loadImage("animatedObject/"
                    + (GameCanvas2.level / 10) + ".png");
        } else {
            image = GameUtil.loadImage("animatedObject/"
                    + ((GameCanvas2.level / 10) + 1) + ".png");
        }
        // Start points by band: levels 1-10 start at the right edge near the top, and levels 11-20
        // start fully above the screen at a random x. Levels 21-40 start 120 px past the right
        // edge and well above it, levels 41-50 start at a fixed point, and any other level starts
        // at x 280 just above the top.
        if (GameCanvas2.level > 0 && GameCanvas2.level < 11) {
            posX = GameUtil.getScreenWidth();
            posY = 10;
        } else if (GameCanvas2.level > 10 && GameCanvas2.level < 21) {
            posX = RandomUtil.randomInt(200, 250);
            posY = -image.getHeight() - 20;
        } else if (GameCanvas2.level > 20 && GameCanvas2.level < 41) {
            posX = GameUtil.getScreenWidth() + 120;
            posY = RandomUtil.randomInt(-160, -150);
        } else if ((GameCanvas2.level > 40 && GameCanvas2.level < 51)) {
            posY = 140;
            sprite.setTransform(Sprite.TRANS_NONE);
            posX = 303;
        } else {
            posX = 280;
            posY = -image.getHeight();
        }
        // The sprite is rebuilt because its frames are cut from the newly loaded image; the frame
        // field is kept, so the animation phase carries over.
        sprite = new Sprite(image, image.getWidth() / 2, image
                .getHeight());
        sprite.setFrame(frame);
        sprite.setPosition(posX, posY);
    }

    public final void toggleFrame() {
        // While plainBat is false the frame is left alone, so a hidden bat doesn't animate.
        if (GameCanvas2.plainBat) {
            if (frame == 0) {
                frame = 1;
            } else {
                frame = 0;

            }
            sprite.setFrame(frame);
        }
    }

    public final void move() {
        // Levels 41 to 50: moves left until x reaches 0. Then it flips between upright and rotated
        // 180, reappears at x 315 (y 125 or -80) and spawns the next bat.
        if ((GameCanvas2.level > 40 && GameCanvas2.level < 51)
                && posX > 0) {
            posX -= 5;
        } else if (posX <= 0 && GameCanvas2.level > 40
                && GameCanvas2.level < 51) {
            if (!flipped) {
                flipped = true;
                sprite.setTransform(Sprite.TRANS_ROT180);
            } else {
                flipped = false;
                sprite.setTransform(Sprite.TRANS_NONE);
            }
            if (!flipped) {
                posY = 125;
            } else {
                posY = -80;
            }
            posX = 315;
            // In levels 41-50 this wrap-around runs whether or not plainBat is set, because
            // neither branch above tests it.
            GameCanvas2.plainBat = false;
            GameCanvas2.spawnBat();

        }

        // Outside levels 41-50 the bat moves only while plainBat is true. Levels 11-20 and levels
        // above 50 also drop 3 px per tick, giving a diagonal path.
        if (GameCanvas2.plainBat
                && (!(GameCanvas2.level > 40 && GameCanvas2.level < 51))) {
            if ((GameCanvas2.level > 10 && GameCanvas2.level < 21)
                    || GameCanvas2.level > 50) {
                posY += 3;
            }
            posX -= 5;
            // Respawns once its right edge is 500 px past the left screen edge, then clears
            // plainBat and spawns the next bat.
            if (posX + image.getWidth() + 500 < 0) {
                // Respawn points differ from reset: levels 11-20 use a fixed x of 280 instead of a
                // random 200-250, and levels 21-40 use the screen width without the extra 120 px.
                // Levels above 40 and level 0 fall to the last case.
                if (GameCanvas2.level > 0 && GameCanvas2.level < 11) {
                    posX = GameUtil.getScreenWidth();
                    posY = 10;
                } else if (GameCanvas2.level > 10
                        && GameCanvas2.level < 21) {
                    posX = 280;
                    posY = -image.getHeight();

                } else if (GameCanvas2.level > 20
                        && GameCanvas2.level < 41) {

                    posX = GameUtil.getScreenWidth();
                    posY = RandomUtil.randomInt(-160, -150);
                } else {
                    posX = 280;
                    posY = -image.getHeight() - 20;
                }
                GameCanvas2.plainBat = false;
                GameCanvas2.spawnBat();
            }
        }
        // The position is pushed to the sprite on every call, even when neither branch moved it.
        sprite.setPosition(posX, posY);
    }

    public final boolean collidesWithPlayer() {
        // Uses pixel-level collision (the true argument). A bat hidden by plainBat == false never
        // reports a hit.
        if (Helicopter.sprite.collidesWith(sprite, true)
                && GameCanvas2.plainBat) {
            System.out.println(" Bat colision");
            return true;
        }
        return false;
    }

    public final void paint(Graphics gTemp) {
        if (GameCanvas2.plainBat) {
            sprite.paint(gTemp);
        }
    }

    /**
     * Drops both references so that the garbage collection requested next can reclaim the image.
     */
    public final void release() {
        image = null;
        sprite = null;
        System.gc();
    }
}
