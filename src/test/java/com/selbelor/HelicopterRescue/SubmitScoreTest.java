/*
 * Submits scores through the form that ScoreCanvas.showScoreEntry opens and reads the title and
 * text of the answer form. The server ranks each submission against those made before it. The
 * record store must keep PlayerName, Country and Score only when the new score beats the saved
 * one. An empty name or country must give an alert and bring the form back, and Skip or Back must
 * lead to the main menu.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.RecordProgressScreen.loadString;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class SubmitScoreTest extends GameTest {

    private static final String FIRST = "Congratulations: You have achieved 1st rank :)";

    @BeforeClass
    public static void start() throws Exception {
        startServer(null);
        startToMenu(false);
    }

    @Test
    public void scoresAreRankedByTheServerAndOnlyAHigherOneIsSavedLocally() throws Exception {
        assertEquals(FIRST, submit(500, "Ann Lee", "New Zealand"));
        assertEquals("Ann Lee", loadString("PlayerName", null));
        assertEquals("New Zealand", loadString("Country", null));
        assertEquals("500", loadString("Score", null));

        // 300 is below 500, so the server answers top ten, and the saved record still holds the
        // earlier player.
        assertEquals("Congratulations: You are among the 10 top scorer in the world :)",
                submit(300, "Bo", "Peru"));
        assertEquals("Ann Lee 500", loadString("PlayerName", "") + " " + loadString("Score", ""));

        // 900 beats 500, which gives first rank again and replaces the saved record.
        assertEquals(FIRST, submit(900, "Bo", "Peru"));
        assertEquals("Bo 900", loadString("PlayerName", "") + " " + loadString("Score", ""));
    }

    @Test
    public void anEmptyFieldIsRefusedAndSkipOrBackLeaveForTheMainMenu() throws Exception {
        ScoreCanvas sc = MainMIDlet.mMaintMidletS.mScoreCanvas;
        sc.showScoreEntry(100);
        command(fill("", "Peru"), "OK");
        Alert error = (Alert) waitFor(Alert.class);
        assertEquals("Please enter player name and Country.", error.getString());
        command(error, "Cancel");
        command(fill("Ann", ""), "OK");
        command(waitFor(Alert.class), "Cancel");
        command(fill("Ann", "Peru"), "Skip");
        waitFor(MainMenuCanvas.class);

        sc.showScoreEntry(100);
        command(fill("Ann", "Peru"), "Back");
        waitFor(MainMenuCanvas.class);
    }

    /** Submits through the score form; returns the answer form's title and text, after its Back. */
    private static String submit(int score, String name, String country) throws Exception {
        MainMIDlet.mMaintMidletS.mScoreCanvas.showScoreEntry(score);
        command(fill(name, country), "OK");
        waitUntil("the answer", () -> current() instanceof Form && !"Name".equals(current().getTitle()));
        Form answer = (Form) current();
        command(answer, "Back");
        // Back must return to the same main menu instance, not a new one.
        assertSame(MainMIDlet.mMaintMidletS.mMainMenu, waitFor(MainMenuCanvas.class));
        return answer.getTitle() + ": " + ((StringItem) answer.get(0)).getText();
    }

    /** Waits for the score form and fills its Name and Country fields. */
    private static Form fill(String name, String country) throws Exception {
        // The form is recognised by its title because the answer is a Form too; field 1 takes the
        // name and field 2 the country.
        waitUntil("the score form", () -> "Name".equals(current().getTitle()));
        Form form = (Form) current();
        ((TextField) form.get(1)).setString(name);
        ((TextField) form.get(2)).setString(country);
        return form;
    }
}
