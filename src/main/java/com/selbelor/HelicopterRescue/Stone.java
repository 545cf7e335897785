/*
 * Builds the down and up stone sprites, whose artwork follows GameCanvas2.level. The constructor
 * loads set 1. loadSprites replaces both sprites for the current level, so it must run after the
 * level is set. image keeps the last loaded artwork, which getImageWidth reports until
 * releaseImage drops it.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameUtil;

public final class Stone {

    private Image image;
    public int x;
    public int y;
    public Sprite downSprite;
    public Sprite upSprite;
    public int downX;
    public int downY;

    public Stone() {
        image = GameUtil.loadImage("stone/down/1.png");
        downSprite = new Sprite(image);
        image = GameUtil.loadImage("stone/up/1.png");
        upSprite = new Sprite(image);
    }

    public final void loadSprites() {
        // Levels 31 to 40 share one two-frame strip for both sprites, with each frame half the
        // strip wide.
        if (GameCanvas2.level > 30 && GameCanvas2.level < 41) {
            image = GameUtil.loadImage("stone/sprite.png");
            downSprite = new Sprite(image, image.getWidth() / 2, image.getHeight());
            image = GameUtil.loadImage("stone/sprite.png");
            upSprite = new Sprite(image, image.getWidth() / 2, image.getHeight());
        } else if (GameCanvas2.level <= 40 || GameCanvas2.level >= 51) {
            // Each set covers ten levels ending at a multiple of ten. Level 20 gives 20/10 = 2,
            // and level 21 gives 21/10 + 1 = 3, so levels 11 to 20 use set 2.
            if (GameCanvas2.level % 10 == 0) {
                image = GameUtil.loadImage(new StringBuffer().append("stone/down/").append(GameCanvas2.level / 10).append(".png").toString());
                downSprite = new Sprite(image);
                image = GameUtil.loadImage(new StringBuffer().append("stone/up/").append(GameCanvas2.level / 10).append(".png").toString());
                upSprite = new Sprite(image);
            } else {
                image = GameUtil.loadImage(new StringBuffer().append("stone/down/").append((GameCanvas2.level / 10) + 1).append(".png").toString());
                downSprite = new Sprite(image);
                image = GameUtil.loadImage(new StringBuffer().append("stone/up/").append((GameCanvas2.level / 10) + 1).append(".png").toString());
                upSprite = new Sprite(image);

            }
        }
    }

    public final void releaseImage() {
        image = null;
        System.gc();
    }

    /**
     * Reports the width of the up image, because loadSprites and the constructor load it last.
     */
    public final int getImageWidth() {
        return image.getWidth();

    }
}
