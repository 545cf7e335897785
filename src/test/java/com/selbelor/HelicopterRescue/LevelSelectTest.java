/*
 * Opens level select from the main menu with -5, without a server. It checks paging, locked levels
 * and the return to the menu, and that a progress store keeps one record across saves.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RecordProgressScreen;

public class LevelSelectTest extends GameTest {

    @BeforeClass
    public static void openLevelSelect() throws Exception {
        key(startToMenu(false), -5);
    }

    @Test
    public void pagesStopAtOneAndHundredLockedLevelsStayAndTheMenuButtonReturns() throws Exception {
        LevelSelectCanvas levels = (LevelSelectCanvas) waitFor(LevelSelectCanvas.class);
        key(levels, -4);
        // Each press is followed by settle, because a button's action runs on its timer after the
        // press.
        settle();
        key(levels, -5);
        settle();
        assertEquals(11, GameCanvas2.startLevel);
        // Level 11 is locked, so choosing it leaves level select on screen.
        assertSame(levels, current());

        for (int i = 0; i < 10; i++) {
            key(levels, -4);
            settle();
        }
        // Ten more -4 presses stop at the last page, where -1 and -5 pick level 100.
        key(levels, -1);
        key(levels, -5);
        settle();
        assertEquals(100, GameCanvas2.startLevel);

        for (int i = 0; i < 10; i++) {
            key(levels, -3);
            settle();
        }
        // Ten -3 presses bring the selection back to the first page, where -2 and -5 pick level 1
        // and open the game.
        key(levels, -2);
        key(levels, -5);
        settle();
        assertEquals(1, GameCanvas2.startLevel);
        waitFor(GameCanvas2.class);

        MainMIDlet.mMaintMidletS.startLevel();
        key(waitFor(LevelSelectCanvas.class), -7);
        settle();
        // no ad server here: the menu comes back directly
        waitFor(MainMenuCanvas.class);
    }

    @Test
    public void aStoreKeepsOneRecordAndAnswersItsLastSave() throws Exception {
        assertEquals("N", RecordProgressScreen.loadString("Level7.txt", "N"));
        RecordProgressScreen.saveString("Level7.txt", "Y");
        RecordProgressScreen.saveString("Level7.txt", "N");
        RecordProgressScreen.saveString("Level7.txt", "Y");
        assertEquals("Y", RecordProgressScreen.loadString("Level7.txt", "N"));
        RecordStore store = RecordStore.openRecordStore("Level7.txt", false);
        // Three saves leave one record, so each save replaces the one before.
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }
}
