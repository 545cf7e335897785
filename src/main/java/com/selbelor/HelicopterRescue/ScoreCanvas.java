/*
 * Shows the remote best score beside the locally saved best. When MainMIDlet.IsShowScore is set,
 * showNotify reads the saved name and score from RecordProgressScreen and hands a server query to
 * a ScreenUpdater with a HighScoreParser. The player arrays are only read here; other classes
 * reach them through the static accessors at the end. showScoreEntry opens a name and country
 * form. When OK is pressed, commandAction saves the score locally if it beats the stored one, then
 * submits it through a ScreenUpdater with a ScoreCheckParser. hideNotify clears IsShowScore, so
 * the remote query runs only when a caller sets that flag again.
 */
package com.selbelor.HelicopterRescue;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import unnamed.GameUtil;
import unnamed.ImageButton;
import unnamed.LoadingScreen;
import unnamed.RecordProgressScreen;
import unnamed.ScreenUpdater;

/**
 * Score screen: draws the best remote entry next to the locally saved best, and offers three
 * buttons. Button ids 1, 2 and 3 come back through onClick; the score-entry form reports
 * through commandAction.
 */
public final class ScoreCanvas extends Canvas implements
        unnamed.ButtonCallback, CommandListener {

    /**
     * 1 means the "more" button has key focus and 2 means the "change" button has it; the select
     * key fires whichever is focused.
     */
    private int mode = 1;
    private int Count = 0;
    private boolean flag = false;
    MainMIDlet midlet;
    private Image bg;
    private ImageButton more;
    private ImageButton change;
    private ImageButton back;
    private Command nameOkCmd;
    private Command nameSkipCmd;
    private Command scoreOkCmd;
    private Command scoreSkipCmd;
    private Command bcommand;
    private Command cancelCommand;
    private TextField nameField;
    private TextField scoreTextField;
    private TextField countryTextField;
    /**
     * Ten slots, which onClick reads as the top-players list. Only index 0 is drawn on this
     * canvas, and only when it is non-null.
     */
    private String[] names = new String[10];
    /**
     * Parallel to names: the same index holds the same player's score and country.
     */
    private String[] scores = new String[10];
    private String[] countrys = new String[10];
    private String response = "";
    private String url = "http://www.scores.example/score/TopScorer.aspx";
    /**
     * Defaults used for display when nothing has been saved locally yet.
     */
    private String local_name = "Not found";
    private String pName = "Unknown";
    private String pCountry = "Not found";
    private String local_Country = "Not Found";
    private String local_score = "0";
    private Form scoreForm;
    /**
     * The score handed to showScoreEntry; it is both compared with the saved best and sent to the
     * server.
     */
    private int scoreV = 0;
    List list = null;

    /**
     * The background and buttons are reloaded every time the canvas becomes visible.
     */
    protected final void showNotify() {
        super.showNotify();
        bg = GameUtil.loadImage("gameImage/scorebg.jpg");
        more = new ImageButton("button/more.png", "button/morep.png",
                45, 162, 1, this);
        change = new ImageButton("button/change.png",
                "button/changep.png", 205, 161, 2, this);
        back = new ImageButton("button/5.png", "button/5s.png",
                0, 0, 3, this);
        // Anchors the back button 3 px from the right edge and 2 px from the bottom.
        back.setPosition(GameUtil.getScreenWidth() - back.getWidth() - 3,
                GameUtil.getScreenHeight() - back.getHeight() - 2);
        if (MainMIDlet.IsShowScore) {
            // Clearing slot 0 hides the previous remote best until new data arrives, because paint
            // and onClick test index 0 for null.
            names[0] = null;
            scores[0] = null;
            final String url = this.url + "?GameCode="
                    + MainMIDlet.GameCode;
            local_name = RecordProgressScreen.loadString("PlayerName",
                    "Not found");
            local_score = RecordProgressScreen.loadString("Score", "0");
            try {
                ScreenUpdater updater = new ScreenUpdater(url,
                        new HighScoreParser(this));
                // The updater screen replaces this canvas while the query runs. If a
                // SecurityException refuses the connection, the display returns to
                // midlet.mScoreCanvas.
                midlet.mDisplay.setCurrent(updater);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            } catch (SecurityException securityException) {
                midlet.mDisplay.setCurrent(midlet.mScoreCanvas);
            }
        }
        // Highlight and key focus start on the "more" button.
        mode = 1;
        more.setKeyState(1);
        change.setKeyState(0);
    }

    protected final void hideNotify()  {
        super.hideNotify();
        MainMIDlet.IsShowScore = false;
    }

    /**
     * Remote best is drawn at x 65 and local best at x 225, each with the name at y 121 and the
     * score at y 141.
     */
    protected final void paint(Graphics g) {
        g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (names[0] != null) {
            g.setColor(255, 255, 255);
            g.drawString(names[0], 65, 121, Graphics.TOP
                    | Graphics.LEFT);
        }
        if (scores[0] != null) {
            System.out.println("Score  " + scores);
            System.out.println("Scorrrrrrrr" + scores[0]);
            g.setColor(255, 255, 255);
            g.drawString(scores[0], 65, 141, Graphics.TOP
                    | Graphics.LEFT);
        }
        g.setColor(255, 255, 255);
        g.drawString(local_name, 225, 121, Graphics.TOP
                | Graphics.LEFT);
        g.drawString(local_score, 225, 141, Graphics.TOP
                | Graphics.LEFT);
        more.paint(g);
        change.paint(g);
        // The back button is drawn and tappable only when hasOneKeyBack is false, but key -7 fires
        // it in either case.
        if (!GameUtil.hasOneKeyBack()) {
            back.paint(g);
        }
    }

    protected final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        // Raw key codes: -7 right soft key, -1/-2 up/down, -5 select.
        switch (keyCode) {
        case -7:
            // Keys fire a button by tapping just inside its top-left corner, so key and touch
            // input reach onClick through the same handleClick path.
            back.handleClick(back.getX() + 1, back.getY() + 1);
            break;
        // With only two focusable buttons, up and down both just swap focus.
        case -1:
        case -2:
            if (mode == 2) {
                mode = 1;
                more.setKeyState(1);
                change.setKeyState(0);
            } else {
                mode = 2;
                more.setKeyState(0);
                change.setKeyState(1);
            }
            break;
        case -5:
            if (mode == 2) {
                change.handleClick(change.getX() + 1,
                        change.getY() + 1);
            } else {
                more.handleClick(more.getX() + 1, more.getY() + 1);
            }
            break;
        }
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        more.handleClick(x, y);
        change.handleClick(x, y);
        if (!GameUtil.hasOneKeyBack()) {
            back.handleClick(x, y);
        }
        repaint();
    }

    public ScoreCanvas(MainMIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        GameUtil.addBackCommand(this, new MainMenuCallback(this));
    }

    public final void onClick(int menuAction) {
        switch (menuAction) {
        case 1:
            // One entry for each player the answer held, read "name(country)".
            int count = 0;
            // Stops at the first null slot, so names filled at 0, 1 and 2 give three rows, such as
            // "Ann(Peru)".
            while (count < 10 && names[count] != null) {
                count++;
            }
            String[] top = new String[count];
            Image[] img = new Image[count];
            // All rows share one thumbnail image.
            Image myImg = GameUtil.loadImage("gameImage/thumbnail.png");
            for (int i = 0; i < count; i++) {
                img[i] = myImg;
                top[i] = names[i];
                top[i] += "(";
                top[i] += countrys[i];
                top[i] += ")";
            }
            bcommand = new Command("Back", Command.BACK, 0);
            cancelCommand = new Command("Cancel", Command.CANCEL, 1);
            // The list is shown only when scores[0] is set; otherwise an alert appears whose
            // Cancel runs ResumeCallback.
            if (scores[0] != null) {
                list = new List("Top Players", List.IMPLICIT,
                        top, img);
                list.addCommand(bcommand);
                list.setCommandListener(new RankCommandListener(this));
                MainMIDlet.mMaintMidletS.mDisplay.setCurrent(list);
            } else {
                LoadingScreen.showAlert("Top players not found",
                        "Cancel", null, new ResumeCallback(this));
            }
            break;
        case 2:
            enterName();
            break;
        case 3:
            midlet.StartMainMenu();
            break;
        }
    }

    /**
     * Builds a separate name-only form; PlayerNameListener receives this canvas and can reach the
     * field and commands through the static accessors.
     */
    private void enterName() {
        Form nameForm = new Form("Name");
        nameForm.append("Enter your name:");
        nameOkCmd = new Command("OK", Command.SCREEN, 1);
        nameSkipCmd = new Command("Skip", Command.SCREEN, 2);
        bcommand = new Command("Back", Command.BACK, 0);

        nameField = new TextField("Name", null, 15, TextField.ANY);
        nameForm.append(nameField);
        nameForm.addCommand(nameOkCmd);
        nameForm.addCommand(nameSkipCmd);
        nameForm.addCommand(bcommand);
        nameForm.setCommandListener(new PlayerNameListener(this));
        midlet.mDisplay.setCurrent(nameForm);
    }

    /**
     * Pre-fills the form from the saved name and country. "Not found" as the saved name means
     * nothing is stored, so both fields start blank.
     */
    public final void showScoreEntry(int score) {
        this.scoreV = score;
        scoreForm = new Form("Name");
        scoreForm.append("Enter player name");
        scoreOkCmd = new Command("OK", Command.SCREEN, 1);
        scoreSkipCmd = new Command("Skip", Command.SCREEN, 2);
        bcommand = new Command("Back", Command.BACK, 0);
        scoreTextField = new TextField("Name", null, 15, TextField.ANY);
        countryTextField = new TextField("Country", null, 20,
                TextField.ANY);
        String savedName = RecordProgressScreen.loadString(
                "PlayerName", "Not found");
        String savedCountry = RecordProgressScreen.loadString(
                "Country", "Not found");
        // Only the name decides this; if a name is stored but no country, the country field shows
        // "Not found".
        if (savedName.equals("Not found")) {
            scoreTextField.setString("");
            countryTextField.setString("");

        } else {
            scoreTextField.setString(savedName);
            countryTextField.setString(savedCountry);
        }
        scoreForm.append(scoreTextField);
        scoreForm.append(countryTextField);
        scoreForm.addCommand(scoreOkCmd);
        scoreForm.addCommand(scoreSkipCmd);
        scoreForm.addCommand(bcommand);
        scoreForm.setCommandListener(this);
        GameUtil.getDisplay().setCurrent(scoreForm);
    }

    public final void commandAction(Command c, Displayable d) {
        // Empty fields, and the placeholder texts "Enter name" and "Enter country", are refused
        // with an alert that stays up until dismissed.
        if (c == scoreOkCmd) {
            if (scoreTextField.getString().equals("")
                    || countryTextField.getString().equals("")
                    || scoreTextField.getString().equals("Enter name")
                    || countryTextField.getString().equals(
                            "Enter country")) {
                Alert alert = new Alert("Error");
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(new Command("Cancel", Command.BACK, 1));
                alert.setString("Please enter player name and Country.");
                alert.setCommandListener(new ScoreSubmitListener(this));
                GameUtil.getDisplay().setCurrent(alert);
            } else {
                try {
                    pName = scoreTextField.getString();
                    pCountry = countryTextField.getString();
                    local_name = RecordProgressScreen.loadString(
                            "PlayerName", "Not found");
                    local_Country = RecordProgressScreen.loadString(
                            "Country", "Not found");
                    local_score = RecordProgressScreen.loadString(
                            "Score", "0");
                    // Only a strictly higher score replaces the saved one: with "150" stored, 120
                    // or 150 saves nothing but is still submitted. A non-numeric stored score
                    // makes parseInt throw NumberFormatException, an IllegalArgumentException,
                    // which sends the player to the main menu.
                    if (scoreV > Integer.parseInt(local_score)) {
                        local_name = pName;
                        local_Country = pCountry;
                        local_score = String.valueOf(scoreV);
                        RecordProgressScreen.saveString("PlayerName",
                                pName);
                        RecordProgressScreen.saveString("Country",
                                local_Country);
                        RecordProgressScreen.saveString("Score",
                                String.valueOf(scoreV));
                    }
                    // Spaces become underscores so the query contains no spaces. For example, "New
                    // Zealand" becomes "New_Zealand", giving
                    // "...&Name=Ann_Lee&Country=New_Zealand&Score=120". Other signs such as '&'
                    // are percent-encoded.
                    String urlName = encode(pName.replace(' ', '_'));
                    String urlCountry = encode(pCountry.replace(' ', '_'));
                    String url = this.url + "?GameCode="
                            + MainMIDlet.GameCode + "&Name="
                            + urlName + "&Country=" + urlCountry
                            + "&Score=" + scoreV;
                    try {
                        ScreenUpdater updater = new ScreenUpdater(
                                url, new ScoreCheckParser(this));
                        GameUtil.getDisplay().setCurrent(updater);
                    } catch (IOException ioException) {
                        // On an IOException only the stack trace is printed, and the form stays on
                        // screen.
                        ioException.printStackTrace();
                    }
                } catch (IllegalArgumentException e) {
                    GameUtil.getDisplay()
                            .setCurrent(MainMIDlet.mMaintMidletS.mMainMenu);
                }
            }
        }
        // Checked separately from the OK branch: Skip or Back go to the main menu without saving
        // or submitting.
        if (c == scoreSkipCmd || c == bcommand) {
            GameUtil.getDisplay().setCurrent(MainMIDlet.mMaintMidletS.mMainMenu);
        }
    }

    /**
     * Percent-encodes each ASCII character other than a letter, a digit or '_', so a name such as
     * "Tom&Jerry" stays one query value.
     */
    private static String encode(String text) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && !(c >= 'a' && c <= 'z') && !(c >= 'A' && c <= 'Z')
                    && !(c >= '0' && c <= '9') && c != '_') {
                // Adding 0x100 forces three hex digits, so dropping the first keeps a leading
                // zero; for example '&' (0x26) gives "126", then "26", then "%26". Characters from
                // 128 up pass through unchanged.
                out.append('%').append(Integer.toHexString(0x100 + c).substring(1));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Static accessors used by the parsers and the command listeners.
     */
    static void setResponse(ScoreCanvas canvas, String text) {
        canvas.response = text;
    }

    static String getResponse(ScoreCanvas canvas) {
        return canvas.response;
    }

    static String[] getPlayerNames(ScoreCanvas canvas) {
        // Returns the live array, so entries written by a caller show up on this canvas's next
        // paint.
        return canvas.names;
    }

    static String[] getPlayerCountries(ScoreCanvas canvas) {
        return canvas.countrys;
    }

    static String[] getPlayerScores(ScoreCanvas canvas) {
        return canvas.scores;
    }

    static String getPlayerName(ScoreCanvas canvas) {
        return canvas.pName;
    }

    static int getFinalScore(ScoreCanvas canvas) {
        return canvas.scoreV;
    }

    static Command getNameOkCommand(ScoreCanvas canvas) {
        return canvas.nameOkCmd;
    }

    static Command getNameSkipCommand(ScoreCanvas canvas) {
        return canvas.nameSkipCmd;
    }

    static Command getBackCommand(ScoreCanvas canvas) {
        return canvas.bcommand;
    }

    static Command getCancelCommand(ScoreCanvas canvas) {
        return canvas.cancelCommand;
    }

    static TextField getNameField(ScoreCanvas canvas) {
        return canvas.nameField;
    }

    static void setDisplayName(ScoreCanvas canvas, String text) {
        canvas.local_name = text;
    }

    static String getDisplayName(ScoreCanvas canvas) {
        return canvas.local_name;
    }

    /**
     * Lets a listener reopen the name form, for example after an error alert.
     */
    static void showNameEntry(ScoreCanvas canvas) {
        canvas.enterName();
    }
}
