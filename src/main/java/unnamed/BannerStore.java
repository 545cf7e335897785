package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * This class will read or show the information or text on the banner at the top in the canvas.
 *
 * <br>
 *
 */
public final class BannerStore {

    private static Image bannerImage = null;
    private static Image bannerImageAlt = null;
    private static Image bannerIcon = null;
    private String bannerFileName = "bannerstore.txt";
    private static String bannerText = new String();
    private static char separatorChar = '0';
    /**
     * 70% of the screen width, so 168 on a 240-wide screen. Evaluated once, when the class is
     * initialised.
     */
    private static int bannerHeight = (GameUtil.getScreenWidth() * 70) /
            100;

    /**
     * Reads the stored banner index.
     *
     * @param mid
     * <br>Value for the MIDLet.
     *
     */
    public BannerStore(MIDlet mid) {
        try {
            // loadString returns "0" if the store is missing. A non-numeric stored value throws
            // NumberFormatException, which the catch below does not handle.
            int index = Integer.parseInt(RecordProgressScreen.loadString(bannerFileName, "0"));

        } catch (NullPointerException npe) {
        }
    }

    /**
     * setup the banner with it's details.
     *
     * @param c value for the canvas to setup banner on it.
     *
     */
      public static void showBanner(Canvas c) {
          // All banner drawing is delegated to AdConfig.
          AdConfig.drawBanner(c);

      }


}
