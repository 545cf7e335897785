package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Shows the game's screens, ends the MIDlet, and holds the app id and the ads provider.
 */
public final class GameConfig
{
    /**
     * Set by GameUtil.init; the rate and buy links carry it.
     */
    public static String appId = "";
    public static AdsProvider adsProvider = new AdsProvider();
    /**
     * Nothing in the game buys the full version, so this stays false.
     */
    private static boolean fullVersion = false;
    private static boolean adsFetched = false;

    public GameConfig()
    {
    }

    /**
     * Shows the canvas; null ends the MIDlet. The first canvas shown also starts the ad fetch.
     */
    public static void showCanvas(Canvas canvas)
    {
        if(canvas == null)
        {
            GameUtil.getMidlet().notifyDestroyed();
            return;
        }
        GameUtil.getDisplay().setCurrent(canvas);
        if(!adsFetched)
        {
            adsFetched = true;
            new AdLoader();
        }
    }

    public static boolean isFullVersion()
    {
        return fullVersion;
    }
}
