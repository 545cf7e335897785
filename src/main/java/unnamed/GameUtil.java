/*
 * Static utilities shared across the game: screen size, the MIDlet and its Display, image loading
 * under /res/, device key checks and sleeping. init must run first. Until then getDisplay prints a
 * stack trace and returns null, and the size getters report their 240 by 400 defaults.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameUtil
{
    /**
     * Defaults only; init replaces them.
     */
    private static int screenWidth = 240;
    private static int screenHeight = 400;
    private static Display display = null;
    public static MIDlet midlet = null;
    public static String fileTypeInfo = "";

    public GameUtil()
    {
    }

    public static int getScreenHeight()
    {
        return screenHeight;
    }

    public static int getScreenWidth()
    {
        return screenWidth;
    }

    public static Display getDisplay()
    {
        if(display == null)
            try
            {
                throw new Exception("MMITMainMidlet is Not initialized. Please call  in StartApp");
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        return display;
    }

    public static MIDlet getMidlet()
    {
        return midlet;
    }

    public static void init(int width, int height, MIDlet gameMidlet, Display midletDisplay, String appId)
    {
        GameConfig.appId = appId;
        midlet = gameMidlet;
        String midletName = gameMidlet.getAppProperty("MIDlet-Name");
        String serverId = (new StringBuffer()).append(midletName).append(".txt").toString();
        String id = new String();
        // Builds an id from MIDlet-Name with spaces turned into underscores, so Heli Rescue gives
        // Heli_Rescue.txt; the id is only printed.
        for(int i = 0; i < serverId.length(); i++)
            if(serverId.charAt(i) == ' ')
                id = (new StringBuffer()).append(id).append("_").toString();
            else
                id = (new StringBuffer()).append(id).append(serverId.charAt(i)).toString();

        System.out.println("_____________________Server Id________________________________");
        System.out.println(id);
        System.out.println((new StringBuffer()).append("Buy Page - ").append(appId).toString());
        System.out.println("_____________________End_____________________________");
        display = midletDisplay;
        // Sets the screen size to 320 wide by 240 high.
        screenHeight = 240;
        screenWidth = 320;
        // Runs after midlet is set, because readFileTypes loads its resource through the MIDlet's
        // class.
        fileTypeInfo = readFileTypes();
    }

    public static Image loadImage(String imagePath)
    {
        // Paths are taken relative to /res/. A path not starting with a slash needs at least three
        // characters or substring throws. A leading slash or res prefix only prints a stack trace,
        // and the load still goes ahead.
        if(imagePath.charAt(0) == '/' || imagePath.substring(0, 3).equals("res"))
            try
            {
                throw new Exception((new StringBuffer()).append("Invalide Path ").append(imagePath).toString());
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        Image img = null;
        try
        {
            // On failure a stack trace is printed and null is returned, so callers must handle a
            // null image.
            img = Image.createImage((new StringBuffer()).append("/res/").append(imagePath).toString());
        }
        catch(Exception loadError)
        {
            try
            {
                throw new Exception((new StringBuffer()).append("Invalid File Path").append(imagePath).toString());
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return img;
    }

    public static boolean platformRequest(String url)
    {
        boolean requested = false;
        try
        {
            // Any exception, including a null midlet before init, yields false.
            requested = midlet.platformRequest(url);
        }
        catch(Exception exception) { }
        return requested;
    }

    private static String readFileTypes()
    {
        String fileContents = "";
        try
        {
            InputStream inputStream = midlet.getClass().getResourceAsStream("/res/filetype.txt");
            byte buffer[] = new byte[5000];
            int count;
            // Reads in 5000-byte chunks, turning each chunk into text with the platform's default
            // encoding.
            while((count = inputStream.read(buffer)) != -1)
                fileContents = (new StringBuffer()).append(fileContents).append(new String(buffer, 0, count)).toString();
            inputStream.close();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // The file must hold at least nine characters. A missing file leaves the text empty, and
        // this substring then throws out of init.
        return fileContents.substring(0, 9);
    }

    public static boolean hasOneKeyBack()
    {
        if("OnekeyBack".equals(System.getProperty("com.nokia.keyboard.type")))
            return true;
        return false;
    }

    public static void addBackCommand(Canvas canvas, Action action)
    {
        if("OnekeyBack".equals(System.getProperty("com.nokia.keyboard.type")))
        {
            System.out.println("Hardware key  supported");
            // Empty-label BACK command; setCommandListener replaces any listener the canvas
            // already had.
            canvas.addCommand(new Command("", Command.BACK, 1));
            canvas.setCommandListener(new CommandActionAdapter(action));
        } else
        {
            System.out.println("Hardware key not supported");
        }
    }

    /**
     * An interrupt prints a stack trace and returns early, without waiting the rest of the time.
     */
    public static void sleep(int millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
