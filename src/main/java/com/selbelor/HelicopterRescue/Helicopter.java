/*
 * Moves the player's four-frame sprite under constant downward acceleration. The Sprite sits in a
 * static field that collision code reads directly; the constructor and reset pick its image from
 * GameCanvas2.level, and update advances the fall each tick.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameUtil;

public final class Helicopter {

    public static Sprite sprite;
    private int x, y;
    private int velocity;
    private int screenHeight;
    private int acceleration;
    private Image birdImage;
    private int frame = 0;
    private int frameWidth, frameHeight;

    public Helicopter() {

        screenHeight = GameUtil.getScreenHeight();

        if (GameCanvas2.level % 10 == 0) {

            // Levels go in groups of ten: level 20 loads bird/2.png, while level 21 loads
            // bird/3.png.
            birdImage = GameUtil.loadImage("bird/" + GameCanvas2.level / 10 + ".png");
        } else {

            birdImage = GameUtil.loadImage("bird/" + (GameCanvas2.level / 10 + 1) + ".png");
        }

        // Four frames sit side by side, so each frame is a quarter of the image width.
        frameWidth = birdImage.getWidth() / 4;
        frameHeight = birdImage.getHeight();
        sprite = new Sprite(birdImage, frameWidth, frameHeight);

        x = 40;
        y = (screenHeight - frameHeight) / 2;
        sprite.setPosition(x, y);
        sprite.setFrame(frame);
        velocity = 0;
        acceleration = 1;
    }

    public final void update() {
        // Position moves before velocity grows, so from rest the steps are 0, 1, 2, 3 pixels.
        y += velocity;
        velocity += acceleration;
        sprite.setPosition(x, y);
    }

    public final void reset() {

        if (GameCanvas2.level % 10 == 0) {

            birdImage = GameUtil.loadImage("bird/" + GameCanvas2.level / 10 + ".png");

        } else {

            birdImage = GameUtil.loadImage("bird/" + (GameCanvas2.level / 10 + 1) + ".png");

        }

        frameWidth = birdImage.getWidth() / 4;
        frameHeight = birdImage.getHeight();

        sprite = new Sprite(birdImage, frameWidth, frameHeight);
        // x keeps its constructor value of 40.
        y = (screenHeight - frameHeight) / 2;
        velocity = 0;
        acceleration = 1;
        sprite.setPosition(x, y);
    }

    // The argument is ignored; the height is always reset to 100
    public final void onCollide(int y) {
        this.y = 100;
    }

    public final void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public final void nextFrame() {
        frame++;

        if (frame > 3) {
            frame = 0;
        }
        sprite.setFrame(frame);
    }

    // making variable and object null for release memory
    public final void release() {

        birdImage = null;
        // Later readers of the static sprite need a new Helicopter or a reset first.
        sprite = null;
        System.gc();

    }
}
