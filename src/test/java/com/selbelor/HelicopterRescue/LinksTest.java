/*
 * Checks that the main-menu links hand their addresses to the device. A listener registered once
 * collects the text of every MicroEmulator message. Each select must then add exactly one message
 * that contains the expected address, and the main menu must stay on screen. Between selects the
 * menu is moved with down, right and left.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.GameConfig;

public class LinksTest extends GameTest {

    private static final Vector messages = new Vector();
    private static MainMenuCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        menu = startToMenu(false);
    }

    @Test
    public void linksAskTheDeviceToOpenTheirAddressesAndBuyTurnsToRateInTheFullVersion() throws Exception {
        key(menu, -2);
        assertOpens("moreapps.aspx");
        key(menu, -2);
        key(menu, -2);
        assertOpens("buyapps.aspx?id=HelicopterRescue_J2me&");
        key(menu, -4);
        assertOpens("facebook.com");

        Field fullVersion = GameConfig.class.getDeclaredField("fullVersion");
        fullVersion.setAccessible(true);
        // The target is null because the field is static. The change stays in place for the rest
        // of the class.
        fullVersion.setBoolean(null, true);
        // Left goes back to the entry that opened the buy page, which with fullVersion set must
        // now open the rating page.
        key(menu, -3);
        assertOpens("rate_us.aspx?id=HelicopterRescue_J2me&");
    }

    private static void assertOpens(final String address) throws Exception {
        // The list is cleared first so that the size check counts only what this select produced.
        messages.removeAllElements();
        key(menu, -5);
        waitUntil(address, new Condition() {
            public boolean holds() {
                return messages.size() > 0;
            }
        });
        assertEquals(1, messages.size());
        assertTrue((String) messages.elementAt(0), ((String) messages.elementAt(0)).contains(address));
        assertShows(MainMenuCanvas.class);
    }
}
