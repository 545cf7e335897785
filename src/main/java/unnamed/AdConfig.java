package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The ad server's settings, as AdLoader parses them, and the choice of showing the ad screen.
 */
public final class AdConfig
{
    /**
     * The address of the ad image.
     */
    public static String adImageUrl = null;
    /**
     * 0 shows ads. It stays 1 until the ad server turns them on.
     */
    public static int adStatus = 1;
    public static int adInterval = 0;
    public static int adType = 0;
    public static int adLevel = 0;
    public static int adMode = 0;
    public static int adFlag = 0;

    public AdConfig()
    {
    }

    /**
     * The first character of the status is the ad type; any type but 0 turns ads on.
     */
    public static boolean isEnabled(String status)
    {
        return status.charAt(0) != '0';
    }

    /**
     * Shows the ad screen in front of c when ads are on and the ad image is loaded, else c.
     */
    public static void drawBanner(Canvas c)
    {
        if(adStatus == 0 && AdSource.adImage != null)
            GameUtil.getDisplay().setCurrent(new AdSource(c));
        else
            GameUtil.getDisplay().setCurrent(c);
    }
}
