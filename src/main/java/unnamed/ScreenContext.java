/*
 * Builds the about screen from an icon path and a screen to go back to. paint stacks the icon, the
 * MIDlet-Name and the version from the application properties, working down from the middle of the
 * screen. The Back command, any key and any tap each run a SetDisplayableAction to the back
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * About screen: the icon centred on a coloured background with the MIDlet's name and version
 * under it. A key, a tap or the Back command returns to the screen it was given.
 */
public final class ScreenContext extends Canvas
{
    private Image icon;
    private Displayable back;
    /**
     * Stays 0 until setBackgroundColor is called.
     */
    private int backgroundColor;

    public ScreenContext(String iconPath, Displayable backScreen)
    {
        setFullScreenMode(true);
        icon = GameUtil.loadImage(iconPath);
        back = backScreen;
        GameUtil.addBackCommand(this, new SetDisplayableAction(this, back));
    }

    public final void setBackgroundColor(int color)
    {
        backgroundColor = color;
    }

    protected final void paint(Graphics g)
    {
        int width = GameUtil.getScreenWidth();
        int height = GameUtil.getScreenHeight();
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width, height);
        int y = height / 2;
        // With no icon, the name starts at the middle of the screen.
        if(icon != null)
        {
            g.drawImage(icon, width / 2, y, Graphics.HCENTER | Graphics.VCENTER);
            // The text starts 4 pixels below the icon. For example, a 240-pixel screen with a
            // 32-pixel icon puts the name at 120 + 16 + 4 = 140.
            y += icon.getHeight() / 2 + 4;
        }
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        g.setFont(font);
        g.setColor(255, 255, 255);
        g.drawString(GameUtil.getMidlet().getAppProperty("MIDlet-Name"), width / 2, y, Graphics.HCENTER | Graphics.TOP);
        g.drawString((new StringBuffer()).append("Version ").append(GameUtil.getMidlet().getAppProperty("MIDlet-Version")).toString(), width / 2, y + font.getHeight(), Graphics.HCENTER | Graphics.TOP);
    }

    protected final void keyPressed(int keyCode)
    {
        (new SetDisplayableAction(this, back)).execute();
    }

    protected final void pointerPressed(int x, int y)
    {
        (new SetDisplayableAction(this, back)).execute();
    }
}
