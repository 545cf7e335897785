/*
 * Shows the level-select page and starts a chosen level. showNotify loads the page art, builds the
 * buttons and reads every level's unlock flag; hideNotify drops the images again, so the two must
 * run in that order. Key presses and touches both end in onClick through ImageButton.handleClick,
 * keyed by action id: 1 to 10 for the slots, 51 menu, 55 previous page, 56 next page. Because
 * lastLevel is static, the page shown survives leaving and re-entering the screen.
 */
package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BannerStore;
import unnamed.ButtonCallback;
import unnamed.GameUtil;
import unnamed.ImageButton;
import unnamed.RecordProgressScreen;

/**
 * Level select screen showing one page of ten levels. lastLevel is the highest level on the
 * current page, kept between 10 and 100 in steps of ten, so level N sits on slot (N-1)%10.
 */
public final class LevelSelectCanvas extends Canvas implements ButtonCallback {

    private MainMIDlet midlet;
    private Image background;
    private Image gameImage1;
    private Image gameImage2;
    private Image upBackground, bottomBackground;
    private Image levelImage;
    /**
     * Indexed by digit value, so digitImages[7] draws a 7.
     */
    private Image[] digitImages = new Image[10];
    /**
     * Slot i carries action id i+1; all slots share one image pair and only the drawn number
     * differs.
     */
    private ImageButton[] levelButtons = new ImageButton[10];
    private ImageButton[] arrowButtons = new ImageButton[2];
    private ImageButton menuButton;
    /**
     * Entry n is "Y" or "N" for level n+1, filled by loadUnlockFlags.
     */
    private String[] levelUnlocked = new String[100];
    /**
     * Top-left corner of the number drawn in each slot, offset from the slot's button.
     */
    private int[] digitX = new int[10];
    private int[] digitY = new int[10];
    /**
     * Slot highlighted for key navigation; it is not reset on show, so the choice survives.
     */
    private int selectedIndex = 0;
    private static int lastLevel = 10;
    private Image lockImage;
    private int screenWidth;

    protected final void hideNotify() {
        super.hideNotify();

        // Assumes showNotify has already built every button, since the loops below call into each
        // one.
        background = null;
        lockImage = null;
        upBackground = null;
        bottomBackground = null;
        gameImage1 = null;
        gameImage2 = null;
        levelImage = null;
        for (int i = 0; i < 10; i++) {
            levelButtons[i].releaseImages();
            digitImages[i] = null;
        }
        for (int i = 0; i < 2; i++) {
            arrowButtons[i].releaseImages();
        }
        menuButton.releaseImages();
        System.gc();
    }

    protected final void showNotify() {
        // Page art is chosen by lastLevel/10. For example, the page ending at 30 loads
        // background3.jpg.
        background = GameUtil.loadImage("background/background/background" + lastLevel / 10 + ".jpg");

        // Load the border, level and digit images
        upBackground = GameUtil.loadImage("background/up/" + lastLevel / 10 + ".png");
        bottomBackground = GameUtil.loadImage("background/bottom/" + lastLevel / 10 + ".png");
        levelImage = GameUtil.loadImage("level/level.png");
        gameImage1 = GameUtil.loadImage("gameImage/r1.png");
        gameImage2 = GameUtil.loadImage("gameImage/r2.png");

        for (int i = 0; i < 10; i++) {
            digitImages[i] = GameUtil.loadImage("numbers/" + i + ".png");
        }

        lockImage = GameUtil.loadImage("level/lock.png");

         // Load arrow button images
        arrowButtons[0] = new ImageButton("button/left.png", "button/leftp.png", 0, 0, 55, this);
        arrowButtons[1] = new ImageButton("button/right.png", "button/rightp.png", 0, 0, 56, this);

         // Position the arrow buttons at the left and right screen edges
        arrowButtons[0].setPosition(0, (GameUtil.getScreenHeight() - arrowButtons[0].getHeight()) / 2 + 10);
        // Both arrows are centred vertically using the left arrow's height, then moved 10 pixels
        // down.
        arrowButtons[1].setPosition(GameUtil.getScreenWidth() - arrowButtons[1].getWidth(), (GameUtil.getScreenHeight() - arrowButtons[0].getHeight()) / 2 + 10);

        screenWidth = GameUtil.getScreenWidth();

        // Initialize level buttons
        initLevelButtons();

        // Load the unlock flags of all levels
        loadUnlockFlags();

        // Reapplies the highlight to the freshly built buttons from the kept selectedIndex.
        for (int i = 0; i < 10; i++) {
            if (i == selectedIndex) {
                levelButtons[i].setKeyState(1);
            } else {
                levelButtons[i].setKeyState(0);
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        switch (keyCode) {
            case -7:
                // Keys press a point one pixel inside the button, so keys and touches go through
                // the same onClick path.
                menuButton.handleClick(menuButton.getX() + 1, menuButton.getY() + 1);
                break;
            // -6 and -5 both activate the highlighted slot.
            case -6:
                levelButtons[selectedIndex].handleClick(levelButtons[selectedIndex].getX() + 1, levelButtons[selectedIndex].getY() + 1);
                break;
            case -5:
                levelButtons[selectedIndex].handleClick(levelButtons[selectedIndex].getX() + 1, levelButtons[selectedIndex].getY() + 1);
                break;
            // Arrow keys are not gated by page here; onClick keeps lastLevel within 10 to 100.
            case -4:
                arrowButtons[1].handleClick(arrowButtons[1].getX() + 1, arrowButtons[1].getY() + 1);
                break;
            case -3:
                arrowButtons[0].handleClick(arrowButtons[0].getX() + 1, arrowButtons[0].getY() + 1);
                break;
            // Moves the highlight forward, wrapping from slot 9 back to 0, then resets all ten
            // states so exactly one is highlighted.
            case -2:
                if (selectedIndex == 9) {
                    selectedIndex = 0;
                } else {
                    selectedIndex++;
                }
                for (int i = 0; i < 10; i++) {
                    if (i == selectedIndex) {
                        levelButtons[i].setKeyState(1);
                    } else {
                        levelButtons[i].setKeyState(0);
                    }
                }
                break;
            // Moves backward, wrapping from slot 0 to slot 9.
            case -1:
                if (selectedIndex == 0) {
                    selectedIndex = 9;
                } else {
                    selectedIndex--;
                }
                for (int i = 0; i < 10; i++) {
                    if (i == selectedIndex) {
                        levelButtons[i].setKeyState(1);
                    } else {
                        levelButtons[i].setKeyState(0);
                    }
                }
                break;
        }

        repaint();
    }

    private void initLevelButtons() {

        // Two columns of five: slots 0 to 4 at x 22, slots 5 to 9 at x 208, each column starting
        // at y 18 and stepping by the button height plus 8. With 30-pixel buttons, slot 1 sits at
        // y 56 and slot 4 at y 170.
        int x = 22;
        int y = 18;
        for (int i = 0; i < 10; i++) {

            levelButtons[i] = new ImageButton("level/1.png", "level/1s.png", 0, 0, (i + 1), this);

            if (i > 0 && i < 5) {
                y += levelButtons[i].getHeight() + 8;

            }

            if (i > 4) {
                x = 208;

                if (i == 5) {
                    y = 18;

                } else {
                    y += levelButtons[i].getHeight() + 8;

                }
            }
            // The number sits 40 right and 5 down from its button; paint adds further per-digit
            // offsets.
            digitX[i] = (x + 40);
            digitY[i] = (y + 5);
            levelButtons[i].setPosition(x, y);
        }
        menuButton = new ImageButton("button/5.png", "button/5s.png", 0, 0, 51, this);

        menuButton.setPosition(290, 210);
    }

    private void loadUnlockFlags() {
        for (int i = 0; i < 100; i++) {
            // Level 1 is read with "Y" as the default argument and the rest with "N"; keys run
            // Level1.txt to Level100.txt.
            if (i == 0) {
                levelUnlocked[i] = RecordProgressScreen.loadString("Level" + (i + 1) + ".txt", "Y");
            } else {
                levelUnlocked[i] = RecordProgressScreen.loadString("Level" + (i + 1) + ".txt", "N");
            }
        }
    }

    public LevelSelectCanvas(MainMIDlet midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);
        // Registers a back command whose action is built from this canvas.
        GameUtil.addBackCommand(this, new MainMenuAction(this));
    }

    protected final void paint(Graphics graphics) {
        // Drawn back to front: page background, then the top and bottom strips, then the fixed
        // header images.
        graphics.drawImage(background, 0, 0, 0);
        graphics.drawImage(upBackground, 0, 0, 0);
        graphics.drawImage(bottomBackground, 0, GameUtil.getScreenHeight() - bottomBackground.getHeight(), 0);

        // Draw game images
        graphics.drawImage(gameImage1, 32, 0, 0);
        graphics.drawImage(gameImage2, 94, 0, 0);
        graphics.drawImage(gameImage1, 215, 0, 0);
        graphics.drawImage(gameImage2, 280, 0, 0);

        int levelImageX = (screenWidth - levelImage.getWidth()) / 2;
        graphics.drawImage(levelImage, levelImageX, 30, 0);

        // Arrows show only where another page exists: no next page at 100, no previous page at 10.
        if (lastLevel < 100) {
            arrowButtons[1].paint(graphics);
        }

        if (lastLevel > 10) {
            arrowButtons[0].paint(graphics);
        }

        for (int i = 0; i < 10; i++) {

            levelButtons[i].paint(graphics);
        }
        // Walks the level indices of the current page; lastLevel 30 covers indices 20 to 29, which
        // map to slots by i % 10.
        for (int i = lastLevel - 10; i < lastLevel; i++) {
            if ((levelUnlocked[i]).equals("Y")) {
                // Indices 0 to 8 are levels 1 to 9, one digit each.
                if (i < 9) {
                    graphics.drawImage(this.digitImages[i + 1], digitX[i] + 2, digitY[i] + 5, 0);

                } else if (i == 99) {
                    // Level 100 is drawn with three digits
                    graphics.drawImage(this.digitImages[(i + 1) / 100], digitX[i / 10] - 3, digitY[i / 10] + 5, 0);
                    // Index 99 uses slot 9; (i + 1) % 10 is 0, giving the two trailing zeros.
                    graphics.drawImage(this.digitImages[(i + 1) % 10], digitX[i % 10] + 7, digitY[i % 10] + 5, 0);
                    graphics.drawImage(this.digitImages[(i + 1) % 10], digitX[i % 10] + 17, digitY[i % 10] + 5, 0);
                } else {
                    // Two digits at the slot: index 24 is level 25, drawn as 2 then 5 in slot 4.
                    graphics.drawImage(this.digitImages[(i + 1) / 10], digitX[i % 10] - 3, digitY[i % 10] + 5, 0);
                    graphics.drawImage(this.digitImages[(i + 1) % 10], digitX[i % 10] + 7, digitY[i % 10] + 5, 0);
                }
            } else {
                // Locked levels show the lock image in place of their number.
                graphics.drawImage(this.lockImage, digitX[i % 10] + 5, digitY[i % 10] + 2, 0);
            }
        }
        // Saves the current colour so the white label does not carry into later drawing.
        int color = graphics.getColor();
        graphics.setColor(255, 255, 255);
        // Page label. lastLevel 20 shows "11 - 20".
        graphics.drawString(lastLevel - 10 + 1 + " - " + lastLevel, 130, 65, 0);
        graphics.setColor(color);

        // The menu button is only drawn, and only clickable in pointerPressed, when hasOneKeyBack
        // is false.
        if (!GameUtil.hasOneKeyBack()) {
            menuButton.paint(graphics);
        }
    }

    protected final void pointerPressed(int x, int y) {
        // A hit on a level slot repaints and returns, so arrows and the menu are not tested for
        // the same touch.
        for (int i = 0; i < 10; i++) {
            if (levelButtons[i].handleClick(x, y)) {
                repaint();
                return;
            }
        }
        // Arrow hit tests use the same page limits as paint, so hidden arrows cannot be tapped.
        if (lastLevel < 100) {
            arrowButtons[1].handleClick(x, y);
        }
        if (lastLevel > 10) {
            arrowButtons[0].handleClick(x, y);
        }

        if (!GameUtil.hasOneKeyBack()) {
            menuButton.handleClick(x, y);
        }

        repaint();
    }

    public final void onClick(int actionId) {

        switch (actionId) {
            case 51:

                BannerStore.showBanner(MainMIDlet.mMaintMidletS.mMainMenu);
                break;
            case 55:

                // On the first page lastLevel stays at 10, but the page images are still reloaded.
                if (lastLevel > 10) {
                    lastLevel -= 10;
                }
                // Only the three page images change; buttons and unlock flags stay as loaded in
                // showNotify.
                background = GameUtil.loadImage("background/background/background" + lastLevel / 10 + ".jpg");
                upBackground = GameUtil.loadImage("background/up" + "/" + lastLevel / 10 + ".png");
                bottomBackground = GameUtil.loadImage("background/bottom" + "/" + lastLevel / 10 + ".png");
                break;
            case 56:

                if (lastLevel < 100) {
                    lastLevel = lastLevel + 10;

                }
                background = GameUtil.loadImage("background/background/background" + lastLevel / 10 + ".jpg");
                upBackground = GameUtil.loadImage("background/up" + "/" + lastLevel / 10 + ".png");
                bottomBackground = GameUtil.loadImage("background/bottom" + "/" + lastLevel / 10 + ".png");
                break;

            default:

                // Turns a slot id into a level: slot id 3 on the page ending at 30 gives level 23,
                // checked at index 22.
                GameCanvas2.startLevel = actionId + lastLevel - 10;
                // Progress counters are zeroed before the unlock check, so they clear even when
                // the level is locked.
                GameCanvas2.levelsCleared = 0;
                MainMIDlet.GameScore = 0;
                if ((levelUnlocked[GameCanvas2.startLevel - 1]).equals("Y")) {
                    // Sets the game state before showing the game canvas.
                    GameCanvas2.gameState = GameState.STATE_5;
                    midlet.mDisplay.setCurrent(midlet.mGameCanvas);
                }
                break;
        }
        repaint();
    }
}
