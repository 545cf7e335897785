package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import standin.StandInServer;
import unnamed.AdSource;

/**
 * Starts MainMIDlet in headless MicroEmulator (one JVM per test class) and drives it as a player
 * does: key codes, taps and commands on the screen the display shows.
 */
public abstract class GameTest {

    protected static StandInServer server;

    /** Starts the stand-in server (null settings: its defaults) and points the HTTP proxy at it. */
    protected static void startServer(Properties settings) throws Exception {
        server = new StandInServer(0, settings);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Starts the game and waits for the splash. */
    protected static void startGame() throws Exception {
        Headless.main(new String[] {"--propertiesjad", "HelicopterRescue.jad", "--appclassloader", "system",
                MainMIDlet.class.getName()});
        waitFor(SplashCanvas.class);
    }

    /** Starts the game and goes through the splash and the sound popup to the main menu. */
    protected static MainMenuCanvas startToMenu(boolean sound) throws Exception {
        startGame();
        key(current(), -5);
        MenuCanvas popup = (MenuCanvas) waitFor(MenuCanvas.class);
        if (!sound) {
            key(popup, -2);
        }
        key(popup, -5);
        return (MainMenuCanvas) waitFor(MainMenuCanvas.class);
    }

    /** Level 1 from a level select screen, as Play on the main menu opens it. */
    protected static GameCanvas2 level1() throws Exception {
        MainMIDlet.mMaintMidletS.startLevel();
        key(waitFor(LevelSelectCanvas.class), -5);
        return (GameCanvas2) waitFor(GameCanvas2.class);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    protected static Displayable current() {
        return MainMIDlet.mMaintMidletS.mDisplay.getCurrent();
    }

    protected static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = MainMIDlet.mMaintMidletS == null ? null : current();
            if (type.isInstance(d)) {
                return d;
            }
            Thread.sleep(50);
        }
        fail("expected " + type.getName() + " but the display shows " + current());
        return null;
    }

    protected static void waitUntil(String what, Condition condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }

    protected static void key(Displayable d, int keyCode) throws Exception {
        call(d, "keyPressed", new Class[] {int.class}, new Object[] {keyCode});
    }

    protected static void tap(Displayable d, int x, int y) throws Exception {
        call(d, "pointerPressed", new Class[] {int.class, int.class}, new Object[] {x, y});
        call(d, "pointerReleased", new Class[] {int.class, int.class}, new Object[] {x, y});
    }

    /** A button's action runs on its timer 250 ms after the press. */
    protected static void settle() throws InterruptedException {
        Thread.sleep(700);
    }

    /**
     * Chooses the command with this label, as the soft key under it would, once the screen has it
     * and its listener (some screens are shown before their commands are added).
     */
    protected static void command(final Displayable d, final String label) throws Exception {
        final Command[] chosen = new Command[1];
        waitUntil("command " + label + " on " + d, () -> {
            Vector commands = (Vector) call(d, "getCommands", new Class[0], new Object[0]);
            for (int i = 0; chosen[0] == null && i < commands.size(); i++) {
                Command c = (Command) commands.elementAt(i);
                if (c.getLabel().equals(label)) {
                    chosen[0] = c;
                }
            }
            return chosen[0] != null && listener(d) != null;
        });
        listener(d).commandAction(chosen[0], d);
    }

    private static CommandListener listener(Displayable d) throws Exception {
        return (CommandListener) call(d, "getCommandListener", new Class[0], new Object[0]);
    }

    /** Paints the screen into an image, as the device would, and returns the pixels. */
    protected static int[] paint(Displayable d) throws Exception {
        Image image = Image.createImage(320, 240);
        call(d, "paint", new Class[] {Graphics.class}, new Object[] {image.getGraphics()});
        int[] pixels = new int[320 * 240];
        image.getRGB(pixels, 0, 320, 0, 0, 320, 240);
        return pixels;
    }

    protected static boolean hasColor(int[] pixels, int rgb) {
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) == rgb) {
                return true;
            }
        }
        return false;
    }

    private static Object call(Object target, String name, Class[] types, Object[] args) throws Exception {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Waits until the ad image the game fetched at start is loaded. */
    protected static void waitForAdImage() throws Exception {
        waitUntil("the ad image", new Condition() {
            public boolean holds() throws Exception {
                Field image = AdSource.class.getDeclaredField("adImage");
                image.setAccessible(true);
                return image.get(null) != null;
            }
        });
    }

    protected static void assertMidletEnded() throws Exception {
        waitUntil("the MIDlet to end", new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != MainMIDlet.mMaintMidletS;
            }
        });
    }

    protected static void assertShows(Class type) {
        assertTrue("display shows " + current(), type.isInstance(current()));
    }
}
