package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameConfig;
import unnamed.GameUtil;
import unnamed.ImageButton;

/**
 * This class contains code for creating a MIDlet.Create a new instance of game canvas.
 *
 */
public class MainMIDlet extends MIDlet {

    public Display mDisplay;
    public MainMenuCanvas mMainMenu;
    public LevelSelectCanvas mLevelCanvas;
    public GameCanvas2 mGameCanvas;
    private SplashCanvas splashScreen;
    public static MainMIDlet mMaintMidletS;
    public ScoreCanvas mScoreCanvas;
    public static boolean IsShowScore = true;
    public MenuCanvas mSoundCheck;
    public static int GameScore = 0;
    public static boolean isSoundPlay = false;
    public static boolean IsGameInitialized = false;
    public static String GameCode = "HelicopterRescue";

    /**
     * The default constructor
     */
    public MainMIDlet() {
    }

    /**
     * This method will be called on starting of an application for the very first time. *
     */
    public void startApp() {
        // startApp runs again when the MIDlet resumes from a pause; the screens it built stay.
        if (mDisplay != null) {
            return;
        }
        // Set on the first start so other classes can reach this MIDlet through the static field.
        mMaintMidletS = this;
        ImageButton.soundEnabled = false;
        mDisplay = Display.getDisplay(this);
        // Must run before startMainApp, because the MainMenuCanvas constructor already calls into
        // GameUtil.
        GameUtil.init(320, 240, this, mDisplay, "HelicopterRescue_J2me");

        startMainApp();
    }

    /**
     * This method will be called on pausing of an application.
     */
    public void pauseApp() {
    }

    /**
     * This method will be called on destroying an application.
     *
     * @param unconditional
     */
    public void destroyApp(boolean unconditional) {
    }

    /**
     * This method is called on starting of the splash screen.
     */
    public void StartSplashScreen() {
        splashScreen = new SplashCanvas(3 * 1000);
        GameConfig.showCanvas(splashScreen);

    }

    /**
     * This method is used to switch from game Screen to main Menu Screen
     */
    public void StartMainMenu() {
        // Each call builds a fresh menu, so its selected item and pending banner flag start over.
        if (mMainMenu != null) {
            mMainMenu = null;
        }
        mMainMenu = new MainMenuCanvas(mMaintMidletS);
        mDisplay.setCurrent(mMainMenu);
    }
    public void StartSoundCheck() {
        if (mSoundCheck != null) {
            mSoundCheck = null;
        }
        mSoundCheck = new MenuCanvas();
        mDisplay.setCurrent(mSoundCheck);

    }

    
    /**
     * This method is called on starting of the level screen of a application.
     */
    public void startLevel() {
        mLevelCanvas = new LevelSelectCanvas(this);
        mDisplay.setCurrent(mLevelCanvas);
    }

    public void close() {
        MMITExit(false);
    }
    /*
     * This method creates the main menu canvas, play screen canvas and score screen canvas,
     * then shows the splash screen.
     */

    public void startMainApp() {
        // The menu, play and score canvases are created before the splash, so later screen
        // switches only reuse them.
        mMainMenu = new MainMenuCanvas(this);
        mGameCanvas = new GameCanvas2();
        mScoreCanvas = new ScoreCanvas(this);
        StartSplashScreen();
    }

    /**
     * This method is called on resume of the application.
     */
    public void resumeMainApp() {
        // In MIDP, passing null to setCurrent asks the device to send the application to the
        // background.
        Display.getDisplay(this).setCurrent(null);
    }

    /**
     * This method is called on main terminating of the application.
     */
    public void MMITExit(boolean isBoolean) {
        // The cast picks which showCanvas overload receives the null; the boolean argument is not
        // read.
        GameConfig.showCanvas((Canvas) null);
    }
}
