/*
 * Shows the ad on a black full-screen canvas. While AdLoader.loading is set it draws a loading
 * animation; otherwise it draws the header text, the centred ad image and the footer text.
 * fetchImage gets the image and keeps the HTTP connection in a shared static field until close is
 * called. Any key or tap makes the canvas given to the constructor current.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The ad screen: header text, the ad image and footer text. A key or a tap shows the canvas it
 * was given.
 */
public final class AdSource extends Canvas
{
    public static String adHeaderText = "";
    public static String adFooterText = "";
    /**
     * Null until the image is loaded; AdConfig.drawBanner shows this screen only once it is set.
     */
    static Image adImage = null;
    static HttpConnection connection = null;
    private Canvas next;
    private LoadingScreen loadingScreen;

    public AdSource(Canvas nextCanvas)
    {
        setFullScreenMode(true);
        next = nextCanvas;
        loadingScreen = new LoadingScreen(this);
        // The animation runs only if the ad fetch is still going when this screen is made.
        if(AdLoader.loading)
            loadingScreen.startAnimation();
    }

    /**
     * Reads an image from the address; the connection stays open until close.
     */
    static Image fetchImage(String url) throws IOException
    {
        // The connection stays open on return, so close must be called afterwards to release it.
        connection = (HttpConnection)Connector.open(url);
        InputStream inputStream = connection.openInputStream();
        try
        {
            return Image.createImage(inputStream);
        }
        finally
        {
            // The stream is closed even when createImage throws.
            inputStream.close();
        }
    }

    static void close()
    {
        try
        {
            connection.close();
        }
        catch(IOException e) { }
        // The field is cleared whether or not the close failed.
        connection = null;
    }

    protected final void paint(Graphics g)
    {
        int width = GameUtil.getScreenWidth();
        int height = GameUtil.getScreenHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        if(AdLoader.loading)
        {
            loadingScreen.paint(g);
            return;
        }
        g.setColor(255, 255, 255);
        g.drawString(adHeaderText, width / 2, 4, Graphics.HCENTER | Graphics.TOP);
        if(adImage != null)
            g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawString(adFooterText, width / 2, height - 4, Graphics.HCENTER | Graphics.BOTTOM);
    }

    protected final void hideNotify()
    {
        loadingScreen.stopAnimation();
    }

    protected final void keyPressed(int keyCode)
    {
        GameUtil.getDisplay().setCurrent(next);
    }

    protected final void pointerPressed(int x, int y)
    {
        GameUtil.getDisplay().setCurrent(next);
    }
}
