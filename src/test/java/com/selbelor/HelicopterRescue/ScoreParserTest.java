/*
 * Feeds server answers straight to HighScoreParser and ScoreCheckParser and checks what they leave
 * on the shared score canvas. An answer is lines ending in <br/>, each holding a name, a country
 * and a score separated by spaces, with underscores for the spaces inside a field. The setup first
 * submits a score through the real form so that the check parser has a submitted player to compare
 * against. The check answers are read from the title and text of the form each one opens.
 */
package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreParserTest extends GameTest {

    private static ScoreCanvas screen;

    /** The checked player is the one last submitted: "Ann Lee" with 250. */
    @BeforeClass
    public static void start() throws Exception {
        startServer(null);
        startToMenu(false);
        screen = MainMIDlet.mMaintMidletS.mScoreCanvas;
        screen.showScoreEntry(250);
        waitUntil("the score form", () -> "Name".equals(current().getTitle()));
        Form form = (Form) current();
        ((TextField) form.get(1)).setString("Ann Lee");
        ((TextField) form.get(2)).setString("Peru");
        command(form, "OK");
        // The wait ends only when a Form other than the entry form, the server's answer, is
        // current.
        waitUntil("the answer", () -> current() instanceof Form && !"Name".equals(current().getTitle()));
        // As after the fetch that comes before every top-scores answer: showing the canvas fetches nothing.
        MainMIDlet.IsShowScore = false;
    }

    @Test(timeout = 20000)
    public void topScoresFillTheSlotsInOrderWithSpacesForUnderscores() throws Exception {
        // With one line, slot 0 gets name, country and score in that order, with the underscores
        // turned back into spaces.
        new HighScoreParser(screen).onResult("Jo_Ann New_Zealand 7<br/>");
        assertEquals("Jo Ann New Zealand 7", ScoreCanvas.getPlayerNames(screen)[0] + " "
                + ScoreCanvas.getPlayerCountries(screen)[0] + " " + ScoreCanvas.getPlayerScores(screen)[0]);
        // The canvas must be current again before the next answer is fed to a parser.
        waitFor(ScoreCanvas.class);
        new HighScoreParser(screen).onResult("Max Peru 30 <br/>");
        // A blank before <br/> must not become part of the score.
        assertEquals("a blank after the score", "30", ScoreCanvas.getPlayerScores(screen)[0]);

        String[] names = new String[10];
        String[] countries = new String[10];
        String[] scores = new String[10];
        String answer = "";
        for (int i = 0; i < 10; i++) {
            names[i] = "Player " + i;
            countries[i] = "Land " + i;
            scores[i] = String.valueOf(1000 - 100 * i);
            answer += "Player_" + i + " Land_" + i + " " + scores[i] + "<br/>";
        }
        // Ten lines with falling scores must fill all ten slots in the order given.
        new HighScoreParser(screen).onResult(answer);
        assertArrayEquals(names, ScoreCanvas.getPlayerNames(screen));
        assertArrayEquals(countries, ScoreCanvas.getPlayerCountries(screen));
        assertArrayEquals(scores, ScoreCanvas.getPlayerScores(screen));
    }

    @Test(timeout = 20000)
    public void theSubmittedNameAndScoreFirstGiveFirstRankAndLaterTheTopTen() throws Exception {
        assertEquals("Congratulations: You have achieved 1st rank :)",
                check("Ann_Lee Peru 250<br/>Bo Peru 100<br/>"));
        assertEquals("a blank after the score", "Congratulations: You have achieved 1st rank :)",
                check("Ann_Lee Peru 250 <br/>"));
        // Nine higher scores ahead of the submitted line put it tenth, which is still inside the
        // top ten.
        String tenth = "";
        for (int i = 0; i < 9; i++) {
            tenth += "Player_" + i + " Peru " + (900 - i) + "<br/>";
        }
        assertEquals("Congratulations: You are among the 10 top scorer in the world :)",
                check(tenth + "Ann_Lee Peru 250<br/>"));
    }

    @Test
    public void anotherScoreAnotherNameOrNoAnswerIsNotAmongTheTop() throws Exception {
        String notAmong = "Alert: You are not among the top scorer :( Best of luck for next time.";
        // A lower score for the same name, another name with the same score, and an empty answer
        // all give this alert.
        assertEquals(notAmong, check("Ann_Lee Peru 240<br/>"));
        assertEquals(notAmong, check("Ann Peru 250<br/>"));
        assertEquals(notAmong, check(""));
    }

    /** Hands the answer to a ScoreCheckParser; returns the title and text of the form it shows. */
    private static String check(String answer) throws Exception {
        final Displayable before = current();
        new ScoreCheckParser(screen).onResult(answer);
        waitUntil("the answer form", () -> current() != before);
        Form form = (Form) current();
        return form.getTitle() + ": " + ((StringItem) form.get(0)).getText();
    }
}
