/*
 * Starts the game and expects GameUtil's file type string, then the sound popup. A pause followed
 * by a start through MicroEmulator's MIDletAccess must keep the same game canvas and leave the
 * popup on screen.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import unnamed.GameUtil;

public class StartTest extends GameTest {

    @Test
    public void splashLeadsToTheSoundPopupAfterThreeSeconds() throws Exception {
        startGame();
        assertEquals("png jpg m", GameUtil.fileTypeInfo);
        MenuCanvas popup = (MenuCanvas) waitFor(MenuCanvas.class);

        // Minimizing the emulator's window pauses the MIDlet, and restoring it starts it again.
        MainMIDlet midlet = MainMIDlet.mMaintMidletS;
        GameCanvas2 game = midlet.mGameCanvas;
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        access.pauseApp();
        access.startApp();
        // Gives the resumed MIDlet time to switch screens before the checks.
        Thread.sleep(200);
        assertSame("the game canvas after a resume", game, midlet.mGameCanvas);
        assertSame("the screen after a resume", popup, current());
    }
}
