package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BannerStore;
import unnamed.ButtonCallback;
import unnamed.GameConfig;
import unnamed.GameUtil;
import unnamed.ImageButton;
import unnamed.LoadingScreen;
import unnamed.ScreenContext;

/**
 * This is main menu canvas class.When Application starts, this canvas shows all the menu items. Menu items are laid out
 * in two columns.
 */
public final class MainMenuCanvas extends Canvas implements ButtonCallback {

    /**
     * Always 0 to 7; the key handlers wrap it at both ends.
     */
    private int selectedIndex = 0;
    /**
     * Set before opening the About or Help screen, so the banner shows once on the next return.
     */
    private boolean reloadOnShow = false;
    /**
     * Button i carries action id i + 1, as used in onClick.
     */
    private ImageButton[] menuItems = new ImageButton[8];
    private Image background = null;
    private MainMIDlet midlet;
    private String helpText = "- Press select key to fly helicopter.\n"
            + "- Avoid hurdles coming in its way.\n";

    /**
     * It is used for instantiating main menu canvas. *
     */
    protected MainMenuCanvas(MainMIDlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        GameUtil.addBackCommand(this, new StreamCloser(this));
    }

    /**
     * This method is used when any key is pressed. *
     */
    protected final void keyPressed(int n) {
        super.keyPressed(n);
        switch (n) {
            // Raw key codes: -7 exits, -6 and -5 activate the highlighted button, -4 and -2 move
            // forward, -3 and -1 move back.
            case -7:
                MainMIDlet.mMaintMidletS.close();
                break;
            case -6:
                // Activates the button by feeding a point one pixel inside its origin through the
                // tap path.
                this.menuItems[this.selectedIndex].handleClick(this.menuItems[this.selectedIndex].getX() + 1, this.menuItems[this.selectedIndex].getY() + 1);
                break;
            case -5:
                this.menuItems[this.selectedIndex].handleClick(this.menuItems[this.selectedIndex].getX() + 1, this.menuItems[this.selectedIndex].getY() + 1);
                break;
            case -4:
            case -2:
                if (this.selectedIndex == 7) {
                    this.selectedIndex = 0;
                } else {
                    ++this.selectedIndex;
                }
                // The key code variable is reused as the loop counter. Only the selected button
                // gets state 1.
                for (n = 0; n < 8; ++n) {
                    if (n == this.selectedIndex) {
                        this.menuItems[n].setKeyState(1);
                        continue;
                    }
                    this.menuItems[n].setKeyState(0);
                }
                break;
            case -3:
            case -1:
                if (this.selectedIndex == 0) {
                    this.selectedIndex = 7;
                } else {
                    this.selectedIndex = this.selectedIndex - 1;
                }
                for (n = 0; n < 8; ++n) {
                    if (n == this.selectedIndex) {
                        this.menuItems[n].setKeyState(1);
                        continue;
                    }
                    this.menuItems[n].setKeyState(0);
                }
        }
        // Repaints after every key, including codes that match no case.
        repaint();
    }

    /**
     * This method is called when the main menu canvas is displayed on the screen.In this method all Menu Items is added and 
     * all menu items is assign to image button method. *
     */
    protected final void showNotify() {
        super.showNotify();
        // The flag is cleared right away so the banner appears once per return, not on every show.
        if (reloadOnShow) {
            BannerStore.showBanner(this);
            this.reloadOnShow = false;
        }
        // Images are reloaded on each show because hideNotify releases them.
        this.background = GameUtil.loadImage("menu/menu.jpg");
        int x = 14, y = 31;
        int[] ids = {1, 2, 3, 4, 5, 6, 7, 8};
        /**
         * A loop is used for creating and positioning menu items.
         */
        for (int i = 0; i < 8; i++) {
            // Slot 3 swaps artwork between full and other versions but keeps id 4; onClick
            // picks rate or buy.
            if (i == 3) {
                if (GameConfig.isFullVersion()) {
                    menuItems[i] = new ImageButton("menu/9.png", "menu/9s.png", 0, 0, ids[i], this);
                } else {
                    menuItems[i] = new ImageButton("menu/4.png", "menu/4s.png", 0, 0, ids[i], this);
                }
            } else {
                menuItems[i] = new ImageButton(new StringBuffer().append("menu/").append(i + 1).append(".png").toString(),
                        new StringBuffer().append("menu/").append(i + 1).append("s.png").toString(), 0, 0, ids[i], this);
            }
            // Buttons 0 to 3 form the left column from x 14, y 31. Each adds its own height plus
            // 13, so 40 px buttons sit at y 31, 84, 137, 190.
            if (i > 0 && i < 4) {
                y += menuItems[i].getHeight() + 13;
            } else if (i > 0) {
                // Button 4 starts the right column 12 px from the right edge, back at y 31.
                if (i == 4) {
                    x = GameUtil.getScreenWidth() - menuItems[i].getWidth() - 12;
                    y = 31;
                } else {
                    y += menuItems[i].getHeight() + 13;
                }
            }
            menuItems[i].setPosition(x, y);
        }
        // Restores the highlight from selectedIndex, which survives hide and show.
        for (int j = 0; j < 8; j++) {
            if (j == this.selectedIndex) {
                this.menuItems[j].setKeyState(1);
                continue;
            }
            this.menuItems[j].setKeyState(0);
        }
    }

    /**
     * This method is called when main menu canvas is gone on the screen.
     */
    protected final void hideNotify() {
        super.hideNotify();
        this.background = null;
        for (int j = 0; j < 8; j++) {
            this.menuItems[j].releaseImages();
        }
        System.gc();
    }

    /**
     * This method is used when any pointer is pressed. *
     */
    protected final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // Every button receives the point and decides for itself whether it was hit.
        for (int j = 0; j < 8; j++) {
            this.menuItems[j].handleClick(x, y);
        }
        repaint();
    }

    /**
     * This method is called on repainting the screen and it is responsible for displaying all images required.
     */
    public final void paint(Graphics graphics) {
        graphics.drawImage(this.background, 0, 0, 0);
        for (int j = 0; j < 8; j++) {
            this.menuItems[j].paint(graphics);
        }
    }

    public final void onClick(int actionId) {
        switch (actionId) {
            case 1:
                this.midlet.startLevel();
                break;
            case 2:
                GameUtil.platformRequest("http://www.gamestudio.example/moreapps/j2me/moreapps.aspx?client=100");
                break;
            case 3:
                // Set before switching so the score canvas can tell it was opened from the menu.
                MainMIDlet.IsShowScore = true;
                MainMIDlet.mMaintMidletS.mDisplay.setCurrent(this.midlet.mScoreCanvas);
                break;
            case 4:
                if (GameConfig.isFullVersion()) {
                    GameUtil.platformRequest(new StringBuffer().append("http://www.gamestudio.example/moreapps/rateus/rate_us.aspx?id=").append(GameConfig.appId).append("&clientid=100&platform=j2me&adsstatus=1").toString());
                    break;
                }
                GameUtil.platformRequest(new StringBuffer().append("http://www.gamestudio.example/buyapps/buyapps.aspx?id=").append(GameConfig.appId).append("&clientid=100&platform=j2me&adsstatus=1").toString());
                break;
            case 5:
                GameUtil.platformRequest("https://www.facebook.com/pages/Example-Studio/100000000000000");
                break;
            case 6:
                // Set before switching screens so showNotify sees it on return.
                this.reloadOnShow = true;
                ScreenContext screenContext = new ScreenContext("appicon.png", this);
                screenContext.setBackgroundColor(11966312);
                MainMIDlet.mMaintMidletS.mDisplay.setCurrent(screenContext);
                break;
            case 7:
                this.reloadOnShow = true;
                LoadingScreen.showForm("Help", this.helpText, this);
                break;
            case 8:
                this.midlet.close();
        }
    }
  /**
   * Static accessor to the private midlet field.
   */
  static  MainMIDlet getMidlet(MainMenuCanvas canvas)
    {
        return canvas.midlet;
    }
}
