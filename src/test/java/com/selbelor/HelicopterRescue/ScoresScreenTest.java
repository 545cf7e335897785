package com.selbelor.HelicopterRescue;

import static org.junit.Assert.*;

import javax.microedition.lcdui.*;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RecordProgressScreen;
import unnamed.ScreenUpdater;

public class ScoresScreenTest extends GameTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer(null);
        startToMenu(false);
    }

    @Test
    public void explore() throws Exception {
        System.out.println("XX PlayerName=" + RecordProgressScreen.loadString("PlayerName", "NF") + " Score=" + RecordProgressScreen.loadString("Score", "NF"));
        new java.net.URL("http://127.0.0.1:" + server.getPort() + "/score/TopScorer.aspx?GameCode=HelicopterRescue&Name=Jo_Ann&Country=India&Score=420").openStream().close();
        new java.net.URL("http://127.0.0.1:" + server.getPort() + "/score/TopScorer.aspx?GameCode=HelicopterRescue&Name=Max&Country=Peru&Score=300").openStream().close();
        MainMenuCanvas menu = (MainMenuCanvas) current();
        key(menu, -2); key(menu, -2); key(menu, -5);
        long t = System.currentTimeMillis();
        waitFor(ScreenUpdater.class);
        System.out.println("XX updater after " + (System.currentTimeMillis() - t));
        ScoreCanvas sc = (ScoreCanvas) waitFor(ScoreCanvas.class);
        System.out.println("XX canvas after " + (System.currentTimeMillis() - t) + " " + ScoreCanvas.getPlayerNames(sc)[0] + " " + ScoreCanvas.getDisplayName(sc));
        key(sc, -2); key(sc, -5); settle();
        Form f = (Form) waitFor(Form.class);
        ((TextField) f.get(1)).setString("Zed");
        command(f, "OK");
        waitFor(ScoreCanvas.class);
        System.out.println("XX name " + ScoreCanvas.getDisplayName(sc) + " " + RecordProgressScreen.loadString("PlayerName", "NF"));
        key(sc, -5); settle();
        System.out.println("XX after select on highlighted more: " + current() + " " + current().getTitle());
        if (current() instanceof Form) { command(current(), "Skip"); waitFor(ScoreCanvas.class); }
        sc.onClick(1);
        List list = (List) waitFor(List.class);
        for (int i = 0; i < list.size(); i++) System.out.println("XX row " + list.getString(i));
        list.setSelectedIndex(1, true);
        key(list, -5);
        Alert a = (Alert) waitFor(Alert.class);
        System.out.println("XX alert " + a.getTitle() + " / " + a.getString());
        command(a, "Cancel");
        System.out.println("XX " + (current() == list));
        command(list, "Back");
        waitFor(ScoreCanvas.class);
        key(sc, -7); settle();
        System.out.println("XX " + current());
    }
}
