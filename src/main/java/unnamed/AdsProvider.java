/*
 * Holds the state of one ad source shared by the ad threads. fetchAdData reads a text response
 * from a URL. parseAdData splits it at <br/> markers into header, message, footer and target, then
 * starts an AdsWorker thread. requestAdsAsync runs a fetch on its own thread through
 * AdsRequestTask. The refresh and toggle tasks read and write adsPending and adPhase from other
 * threads without locking.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Image;

public final class AdsProvider
{
    String adHeader;
    String adFooter;
    private String adMessage;
    private String adTarget;
    /**
     * Alternated between 1 and 2 by AdsToggleTask.
     */
    int adPhase;
    Image adImage;
    Image adImageAlt;
    public AdsState adsState;
    String profileInfo;
    /**
     * True from construction, so the first AdsRefreshTask pass requests ads even while a screen is
     * shown.
     */
    boolean adsPending;

    public AdsProvider()
    {
        adHeader = null;
        adFooter = null;
        adMessage = null;
        adTarget = null;
        adPhase = 1;
        adsState = new AdsState();
        adsPending = true;
        System.out.println("Constructor called");
    }

    public final void fetchAdData(String adUrl)
    {
        System.out.println("Check Ads Provider");
        StreamConnection streamConnection = null;
        InputStream inputStream = null;
        StringBuffer responseBuffer = new StringBuffer();
        try
        {
            streamConnection = (StreamConnection)Connector.open(adUrl);
            inputStream = streamConnection.openInputStream();
            int byteValue;
            // Reads one byte at a time and drops newlines; each byte becomes one char, so only
            // single-byte text comes through intact.
            while((byteValue = inputStream.read()) != -1)
                if(byteValue != '\n')
                    responseBuffer.append((char)byteValue);
        }
        catch(IOException e)
        {
            // Returning here still runs the finally block but skips parsing.
            return;
        }
        catch(SecurityException e)
        {
            return;
        }
        catch(NullPointerException e)
        {
            return;
        }
        finally
        {
            // Closing is tried only if a connection opened; a null stream at that point is
            // absorbed by the NullPointerException catch.
            if(streamConnection != null)
                try
                {
                    streamConnection.close();
                    inputStream.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
                catch(NullPointerException e) { }
                catch(IllegalArgumentException e) { }
                catch(ArrayIndexOutOfBoundsException e) { }
                catch(StringIndexOutOfBoundsException e) { }
        }
        parseAdData(responseBuffer.toString());
    }

    public static String replaceAll(String text, String target, String replacement)
    {
        StringBuffer result = new StringBuffer();
        int index;
        // Each match cuts the text and the rest is kept: replaceAll("a b c", " ", "") appends a,
        // then b, then the tail c, giving abc.
        for(; (index = text.indexOf(target)) != -1; text = text.substring(index + target.length()))
            result.append((new StringBuffer()).append(text.substring(0, index)).append(replacement).toString());

        result.append(text);
        return result.toString();
    }

    private void parseAdData(String adData)
    {
        System.out.println((new StringBuffer()).append("data is ").append(adData).toString());
        try
        {
            int length = adData.length();
            // Stopping four short of the end keeps pos + 4 inside the string.
            int limit = length - 4;
            int markers[] = new int[10];
            int markerCount = 0;
            for(int pos = 0; pos < limit; pos++)
                if(adData.charAt(pos) == '<' && adData.charAt(pos + 1) == 'b' && adData.charAt(pos + 2) == 'r' && adData.charAt(pos + 3) == '/' && adData.charAt(pos + 4) == '>')
                {
                    markers[markerCount++] = pos;
                    System.out.println((new StringBuffer()).append("Index ").append(pos).toString());
                }

            // Needs four to ten markers. Fewer leave zeros in markers, so a substring throws; more
            // overflow the array. Either exception is caught, and no AdsWorker starts.
            adHeader = adData.substring(0, markers[0]);
            adMessage = adData.substring(markers[0] + 5, markers[1]);
            adFooter = adData.substring(markers[1] + 5, markers[2]);
            adTarget = adData.substring(markers[2] + 5, markers[3]);
            System.out.println(adHeader);
            System.out.println(adMessage);
            System.out.println(adFooter);
            System.out.println(adTarget);
            Thread adsWorker = new Thread(new AdsWorker(this));
            adsWorker.start();
        }
        catch(NullPointerException e) { }
        catch(IllegalArgumentException e) { }
        catch(ArrayIndexOutOfBoundsException e) { }
        catch(StringIndexOutOfBoundsException e) { }
    }

    /**
     * GameUtil.init must have run first: a null display makes getCurrent throw a
     * NullPointerException that is not caught here.
     */
    static boolean hasNoCurrentDisplay()
    {
        boolean flag = false;
        try
        {
            if(GameUtil.getDisplay().getCurrent() == null)
                flag = true;
        }
        catch(ClassCastException e) { }
        return flag;
    }

    /**
     * Same test as hasNoCurrentDisplay; AdsRefreshTask calls this one.
     */
    static boolean isDisplayUnset()
    {
        boolean flag = false;
        try
        {
            if(GameUtil.getDisplay().getCurrent() == null)
                flag = true;
        }
        catch(ClassCastException e) { }
        return flag;
    }

    static void requestAdsAsync(AdsProvider adProvider)
    {
        (new Thread(new AdsRequestTask(adProvider))).start();
    }
}
