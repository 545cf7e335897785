/*
 * Drives the score canvas against the server that startServer sets up. Scores opens through
 * MainMenuCanvas.onClick(3) or the menu keys, and a ScreenUpdater is shown before the ScoreCanvas.
 * From there, select on more lists the top players or reports that none were found. Down and
 * select open the name form, and the right soft key returns to the main menu. The player name is
 * kept under PlayerName in RecordProgressScreen and shown through getDisplayName.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.RecordProgressScreen;
import unnamed.ScreenUpdater;

/**
 * One game for all tests, in name order: the empty score list comes before scores are posted, and
 * the name change before the key-focus test.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoresScreenTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer(null);
        startToMenu(false);
    }

    @Test
    public void emptyScoreListMakesMoreSayTopPlayersNotFound() throws Exception {
        ScoreCanvas sc = openScores();
        paint(sc); // without a remote best to draw
        // With no top players, select on the highlighted more gives an alert instead of the list.
        key(sc, -5);
        Alert alert = (Alert) waitFor(Alert.class);
        assertEquals("Top players not found", alert.getString());
        command(alert, "Cancel");
        waitFor(ScoreCanvas.class);
        key(sc, -7);
        waitFor(MainMenuCanvas.class);
    }

    @Test
    public void fetchedScoresAreShownAndMoreListsTheTopPlayers() throws Exception {
        // Posts two scores directly to the server, with an underscore for the space in Jo Ann, so
        // that the next fetch returns them with 420 first.
        String submit = "http://www.scores.example/score/TopScorer.aspx?GameCode=HelicopterRescue&Name=";
        new URL(submit + "Jo_Ann&Country=India&Score=420").openStream().close();
        new URL(submit + "Max&Country=Peru&Score=300").openStream().close();
        // A stored name that the canvas must show after the fetch.
        RecordProgressScreen.saveString("PlayerName", "Kim");
        MainMenuCanvas menu = (MainMenuCanvas) waitFor(MainMenuCanvas.class);
        // Down twice and select reach Scores by keys, in place of onClick(3).
        key(menu, -2);
        key(menu, -2);
        key(menu, -5);
        waitFor(ScreenUpdater.class);
        ScoreCanvas sc = (ScoreCanvas) waitFor(ScoreCanvas.class);
        assertEquals("Jo Ann", ScoreCanvas.getPlayerNames(sc)[0]);
        assertEquals("420", ScoreCanvas.getPlayerScores(sc)[0]);
        assertEquals("Kim", ScoreCanvas.getDisplayName(sc));

        key(sc, -5);
        final List list = (List) waitFor(List.class);
        assertEquals("Top Players", list.getTitle());
        // Each list entry reads name(country), in rank order.
        assertEquals("Jo Ann(India) Max(Peru)", list.getString(0) + " " + list.getString(1));
        list.setSelectedIndex(1, true);
        key(list, -5);
        Alert details = (Alert) waitFor(Alert.class);
        // The second entry's alert gives rank 2, and its text has one line for each of name,
        // country and score.
        assertEquals("Scorer Rank 2", details.getTitle());
        assertEquals("Name : Max\nCountry : Peru\nScore : 300", details.getString());
        command(details, "Cancel");
        waitUntil("the list again", () -> current() == list);
        command(list, "Back");
        waitFor(ScoreCanvas.class);
        key(sc, -7);
        waitFor(MainMenuCanvas.class);
    }

    @Test
    public void nameChangeAsksAgainWhenEmptyAndShowsTheNewNameAtOnce() throws Exception {
        ScoreCanvas sc = openScores();
        key(sc, -2);
        key(sc, -5);
        // An empty name gives an Error alert, and Cancel brings the name form back.
        command(nameForm(""), "OK");
        Alert error = (Alert) waitFor(Alert.class);
        assertEquals("Error", error.getTitle());
        command(error, "Cancel");
        command(nameForm("Zed"), "OK");
        waitFor(ScoreCanvas.class);
        assertEquals("Zed", ScoreCanvas.getDisplayName(sc));
        // The new name is saved as well as shown.
        assertEquals("Zed", RecordProgressScreen.loadString("PlayerName", null));

        tap(sc, 206, 162); // on "change"
        // Skip keeps the old name even though another one was typed.
        command(nameForm("Nobody"), "Skip");
        waitFor(ScoreCanvas.class);
        assertEquals("Zed", ScoreCanvas.getDisplayName(sc));
        key(sc, -7);
        waitFor(MainMenuCanvas.class);
    }

    @Test
    public void theKeyFocusFollowsTheHighlightEachTimeTheCanvasIsShown() throws Exception {
        // Showing the canvas highlights "more": down moves to "change", and select presses it.
        ScoreCanvas sc = openScores();
        key(sc, -2);
        key(sc, -5);
        waitUntil("the screen select leads to", () -> !(current() instanceof ScoreCanvas));
        assertTrue("down and select did not open the name form", current() instanceof Form);
        // Back shows the canvas again, which must move the highlight back to more.
        command(nameForm("Zed"), "Back");
        waitFor(ScoreCanvas.class);
        // Select alone now presses more, so whatever screen it opens must not be the name form.
        key(sc, -5);
        waitUntil("the screen select leads to", () -> !(current() instanceof ScoreCanvas));
        assertFalse("select on the highlighted more opened the name form", current() instanceof Form);
    }

    /** Chooses Scores on the main menu and waits until the fetch has filled the score canvas. */
    private static ScoreCanvas openScores() throws Exception {
        MainMIDlet.mMaintMidletS.mMainMenu.onClick(3);
        waitFor(ScreenUpdater.class);
        return (ScoreCanvas) waitFor(ScoreCanvas.class);
    }

    private static Form nameForm(String name) throws Exception {
        // Takes any Form, then checks the title so that no other form passes; field 1 holds the
        // name.
        Form form = (Form) waitFor(Form.class);
        assertEquals("Name", form.getTitle());
        ((TextField) form.get(1)).setString(name);
        return form;
    }
}
