/*
 * Keeps a lower row and, from level 4, an upper row of obstacles scrolling left. It draws both
 * rows and tests them against Helicopter.sprite. Each row uses only the first visibleLower or
 * visibleUpper stones of the pool. reset loads every stone's sprites and lays out both rows; per
 * tick the caller scrolls, paints and checks collisions. When the last visible stone of a row
 * passes x 0, that row is rebuilt past the right edge with a new random count. The upper row is
 * always placed relative to the last lower stone, so it depends on the lower row's positions.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Graphics;

import unnamed.GameUtil;

/**
 * Pool of five Stone objects. Each stone supplies one lower obstacle (downSprite, placed at
 * downX, downY) and one upper obstacle (upSprite, placed at x, y).
 */
public final class ObstacleManager {

    /**
     * visibleLower and visibleUpper index this array, so the counts from RandomUtil.randomInt(3,
     * 5) must stay within its five slots.
     */
    private Stone[] obstacles = new Stone[5];
    private int visibleLower;
    private int visibleUpper;

    private int frame = 0;

    public ObstacleManager() {

        for (int i = 0; i < obstacles.length; i++) {
            obstacles[i] = new Stone();
        }

        visibleLower = RandomUtil.randomInt(3, 5);
        visibleUpper = RandomUtil.randomInt(3, 5);
    }

    public final void paintObstacles(Graphics gTemp) {

        // The lower row is always drawn; the upper row only from level 4 on.
        for (int i = 0; i < visibleLower; i++) {
            obstacles[i].downSprite.paint(gTemp);
        }
        for (int i = 0; i < visibleUpper; i++) {
            if (GameCanvas2.level > 3) {
                obstacles[i].upSprite.paint(gTemp);
            }
        }
    }

    public final boolean checkCollision() {
        // In levels 41-50 obstacles are still drawn but never collide. Otherwise the upper row is
        // checked first and the first hit returns.
        if (GameCanvas2.level > 40 && GameCanvas2.level < 51) {
            return false;
        } else {
            if (GameCanvas2.level > 3) {
                for (int i = 0; i < visibleUpper; i++) {
                    if (Helicopter.sprite.collidesWith(
                            obstacles[i].upSprite, true)) {
                        System.out.println(" up colision");
                        return true;
                    }
                }
            }
            for (int i = 0; i < visibleLower; i++) {
                if (Helicopter.sprite.collidesWith(
                        obstacles[i].downSprite, true)) {
                    System.out.println(" down colision");
                    return true;
                }
            }
        }
        return false;
    }

    public final void toggleFrame() {
        // Only levels 31-40 animate obstacles. All visible stones share one frame, which
        // alternates between 0 and 1 on each call.
        if (GameCanvas2.level > 30 && GameCanvas2.level < 41) {
            if (frame == 0) {
                frame = 1;
            } else {
                frame = 0;
            }
            for (int i = 0; i < visibleLower; i++) {
                obstacles[i].downSprite.setFrame(frame);
            }
            for (int i = 0; i < visibleUpper; i++) {
                obstacles[i].upSprite.setFrame(frame);
            }
        }
    }

    public final void scrollObstacles() {
        // Each lower stone moves 5 px left per call and drifts vertically: 1 px down while its x
        // is between 260 and the screen width, and 1 px up once x is below 230. It holds its
        // height from 230 to 260.
        for (int i = 0; i < visibleLower; i++) {
            if (obstacles[i].downX > 260
                    && obstacles[i].downX < GameUtil
                            .getScreenWidth()) {
                obstacles[i].downY++;
            } else if (obstacles[i].downX < 230) {
                obstacles[i].downY--;
            }
            if (obstacles[i].downX < 0) {
                // Only the last visible stone triggers a rebuild; earlier stones that pass 0 keep
                // moving. Since the row is laid out left to right, the last stone is the rightmost
                // one. For example, with image width w, stone 0 goes to (W+80, 185), stone 1 to
                // (W+82+w, 178), and so on, each stone 7 px higher. In levels 31-40 the stones are
                // packed 20 px apart.
                if (i == visibleLower - 1) {
                    visibleLower = RandomUtil.randomInt(3, 5);
                    obstacles[0].downX = (GameUtil.getScreenWidth() + 80);
                    obstacles[0].downY = RandomUtil
                            .randomInt(180, 190);
                    obstacles[0].downSprite.setPosition(
                            obstacles[0].downX,
                            obstacles[0].downY);
                    for (int j = 1; j < visibleLower; j++) {
                        if (GameCanvas2.level > 30
                                && GameCanvas2.level < 41) {
                            obstacles[j].downX = obstacles[j - 1].downX + 20;
                        } else {
                            obstacles[j].downX = obstacles[j - 1].downX
                                    + obstacles[i].getImageWidth()
                                    + 2;
                        }
                        obstacles[j].downY = obstacles[j - 1].downY - 7;
                        obstacles[j].downSprite.setPosition(
                                obstacles[j].downX,
                                obstacles[j].downY);
                    }
                    // Ends the pass without the 5 px step, so the freshly placed row starts moving
                    // on the next call.
                    return;
                }
            }
            obstacles[i].downX -= 5;
            obstacles[i].downSprite.setPosition(obstacles[i].downX,
                    obstacles[i].downY);
        }
    }

    public final void scrollVerticalObstacles() {
        if (GameCanvas2.level > 3) {
            for (int i = 0; i < visibleUpper; i++) {
                // Upper stones drift 1 px up while x is beyond 320 and 1 px down otherwise, while
                // moving 5 px left per call.
                if (obstacles[i].x > 320) {
                    obstacles[i].y -= 1;
                } else {
                    obstacles[i].y += 1;
                }
                if (obstacles[i].x < 0) {
                    if (i == visibleUpper - 1) {
                        visibleUpper = RandomUtil.randomInt(3, 5);
                        // The rebuilt upper row starts 180 px right of the current last lower
                        // stone, so it follows wherever the lower row is at that moment.
                        obstacles[0].x = (obstacles[visibleLower - 1].downX + 180);
                        obstacles[0].y = RandomUtil
                                .randomInt(-190, -160);
                        obstacles[0].upSprite.setPosition(obstacles[0].x,
                                obstacles[0].y);
                        for (int j = 1; j < visibleUpper; j++) {
                            if (GameCanvas2.level > 30
                                    && GameCanvas2.level < 41) {
                                obstacles[j].x = obstacles[j - 1].x + 20;
                            } else {
                                obstacles[j].x = obstacles[j - 1].x
                                        + obstacles[i].getImageWidth()
                                        + 2;
                            }
                            obstacles[j].y = obstacles[j - 1].y - 7;
                            obstacles[j].upSprite.setPosition(
                                    obstacles[j].x, obstacles[j].y);

                        }
                        return;
                    }
                }
                obstacles[i].x -= 5;
                obstacles[i].upSprite.setPosition(obstacles[i].x,
                        obstacles[i].y);
            }
        }

    }

    /**
     * Keeps the current visibleLower and visibleUpper counts rather than drawing new ones. Stone 0
     * starts 85 px past the right edge, while a rebuild uses 80 px.
     */
    public final void reset() {

        for (int i = 0; i < obstacles.length; i++) {
            obstacles[i].loadSprites();
        }

        obstacles[0].downY = RandomUtil.randomInt(180, 190);
        obstacles[0].downX = GameUtil.getScreenWidth() + 85;

        obstacles[0].downSprite.setPosition(obstacles[0].downX,
                obstacles[0].downY);
        int i;
        for (i = 1; i < visibleLower; i++) {

            if (GameCanvas2.level > 30 && GameCanvas2.level < 41) {
                obstacles[i].downX = obstacles[i - 1].downX + 20;
            } else {
                obstacles[i].downX = obstacles[i - 1].downX
                        + obstacles[i].getImageWidth() + 2;
            }
            obstacles[i].downY = obstacles[i - 1].downY - 7;
            obstacles[i].downSprite.setPosition(obstacles[i].downX,
                    obstacles[i].downY);
        }
        // Below level 4 the upper stones keep whatever positions they last had, because they are
        // neither drawn nor tested there.
        if (GameCanvas2.level > 3) {
            obstacles[0].y = RandomUtil.randomInt(-190, -160);
            obstacles[0].x = (obstacles[visibleLower - 1].downX + 180);
            obstacles[0].upSprite.setPosition(obstacles[0].x,
                    obstacles[0].y);

            for (i = 1; i < visibleUpper; i++) {

                if (GameCanvas2.level > 30 && GameCanvas2.level < 41) {
                    obstacles[i].x = obstacles[i - 1].x + 20;
                } else {
                    obstacles[i].x = obstacles[i - 1].x
                            + obstacles[i].getImageWidth() + 2;
                }
                obstacles[i].y = obstacles[i - 1].y - 7;
                obstacles[i].upSprite.setPosition(obstacles[i].x,
                        obstacles[i].y);

            }
        }
        // For levels 31-40 this restarts the shared frame counter at 0, so toggleFrame's next call
        // switches the frame to 1.
        if (GameCanvas2.level > 30 && GameCanvas2.level < 41) {
            frame = 0;
            for (i = 1; i < visibleLower; i++) {
                obstacles[i].downSprite.setFrame(frame);
            }
            for (i = 1; i < visibleUpper; i++) {
                obstacles[i].upSprite.setFrame(frame);
            }
        }
    }

    public final void release() {

        for (int i = 0; i < 5; i++) {
            obstacles[i].upSprite = null;
            obstacles[i].downSprite = null;
            obstacles[i].releaseImage();
        }

        System.gc();
    }
}
