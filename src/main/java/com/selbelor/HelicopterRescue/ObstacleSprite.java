/*
 * Obstacle sprite whose image and entry point depend on GameCanvas2.level. reposition picks the
 * level's image and start position. move, called per frame, slides it left only while
 * GameCanvas2.webSpiderBat is set. Once it is far off screen, move resets it, clears that flag and
 * calls GameCanvas2.spawnBat, so obstacle and bat take turns.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameUtil;

public final class ObstacleSprite
{
    /**
     * Static, like yPos, so every instance reads and writes one shared position.
     */
    private static int xPos;
    private static int yPos = 10;
    private Image image;
    private Sprite sprite;

    public ObstacleSprite()
    {
        image = GameUtil.loadImage("nonanimatobject/1.png");
        sprite = new Sprite(image, image.getWidth(), image.getHeight());
        xPos = GameUtil.getScreenWidth();
        sprite.setPosition(xPos, yPos);
    }

    public final void reposition()
    {
        // The image number is the level divided by ten, rounded up: level 7 gives 1.png, level 20
        // gives 2.png, level 21 gives 3.png.
        if (GameCanvas2.level % 10 == 0)
            image = GameUtil.loadImage((new StringBuffer()).append("nonanimatobject/").append(GameCanvas2.level / 10).append(".png").toString());
        else
            image = GameUtil.loadImage((new StringBuffer()).append("nonanimatobject/").append(GameCanvas2.level / 10 + 1).append(".png").toString());
        sprite = new Sprite(image, image.getWidth(), image.getHeight());
        // Levels 1–20 and 41–50 start just above the top edge at x 360. Levels 21–40 start at a
        // RandomUtil height between -160 and -150, right of the screen. Any other level starts at
        // x 290.
        if((GameCanvas2.level > 0 && GameCanvas2.level < 21) || (GameCanvas2.level > 40 && GameCanvas2.level < 51)) {
            yPos = -image.getHeight();
            xPos = 360;
        } else if(GameCanvas2.level > 20 && GameCanvas2.level < 41) { 
            yPos = RandomUtil.randomInt(-160, -150);
            xPos = GameUtil.getScreenWidth() + 80;
        } else {
            yPos = -image.getHeight();
            xPos = 290;
        } 
        sprite.setPosition(xPos, yPos);       
    }

    public final void move()
    {
        if(GameCanvas2.webSpiderBat) {
            xPos -= 5;
            if((GameCanvas2.level > 0 && GameCanvas2.level < 21) || GameCanvas2.level > 40) {
                yPos += 3;
            }            
            // The reset waits until the right edge is 500 pixels past the left border; a
            // 40-pixel-wide image starting at 360 needs 181 calls (360 − 5·181 = −545).
            if(xPos + image.getWidth() + 500 < 0) {
                if((GameCanvas2.level > 0 && GameCanvas2.level < 21)) { 
                    yPos = -image.getHeight();
                    xPos = 280;
                } else if(GameCanvas2.level > 20 && GameCanvas2.level < 41) { 
                    yPos = RandomUtil.randomInt(-140, -130);
                    xPos = GameUtil.getScreenWidth();
                }
                else
                {
                    yPos = -image.getHeight();
                    xPos = 280;
                }
                GameCanvas2.webSpiderBat = false;
                GameCanvas2.spawnBat();
            }
            sprite.setPosition(xPos, yPos);
        }       
    }

    public final boolean collidesWithPlayer()
    {
        // Pixel-level test against the helicopter sprite, made whether or not webSpiderBat is set.
        if (Helicopter.sprite.collidesWith(sprite, true))
            return true;
        else
            return false;
    }

    public final void paint(Graphics g)
    {
        if (GameCanvas2.webSpiderBat)
            sprite.paint(g);
    }

    public final void release()
    {
        image = null;
        sprite = null;
        System.gc();
    }
}
