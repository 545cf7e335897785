/*
 * Parses a leaderboard response into the score canvas's shared name, country and score arrays,
 * then shows the score canvas. A character loop runs three phases: reading the name, reading the
 * country, and reading the score (both flags false). A space ends each of the first two fields,
 * and "<br/>" ends the score and returns to the name phase. Each field builds up in buffer until
 * its end marker is reached.
 */
package com.selbelor.HelicopterRescue;

import unnamed.ResultCallback;

final class HighScoreParser implements ResultCallback {
    private final ScoreCanvas screen;

    HighScoreParser(ScoreCanvas canvas) {
        this.screen = canvas;
    }

    // Each entry reads "name country score<br/>", with '_' standing for spaces
    public final void onResult(String response) {
        // The raw response is stored on the canvas first and then read back, so the canvas keeps
        // the text that was parsed.
        ScoreCanvas.setResponse(this.screen, response);
        char[] data = ScoreCanvas.getResponse(this.screen).toCharArray();
        // Each of the three counters indexes its own array and moves on only when its own field
        // ends.
        int nameIndex = 0;
        int scoreIndex = 0;
        int countryIndex = 0;
        String buffer = "";
        boolean readingName = true;
        boolean readingCountry = false;
        for (int i = 0; i < data.length;) {
            if ((data[i] != ' ') && (readingName)) {
                buffer = buffer + data[i];
                i++;
            } else if ((data[i] == ' ') && (readingName)) {
                // Post-increment stores at nameIndex and then advances it, so the next lines
                // re-read slot nameIndex - 1 to turn '_' into ' '. For example, "John_Doe US
                // 120<br/>" stores the name "John Doe".
                ScoreCanvas.getPlayerNames(this.screen)[(nameIndex++)] = buffer;
                ScoreCanvas.getPlayerNames(this.screen)[(nameIndex - 1)] = ScoreCanvas
                        .getPlayerNames(this.screen)[(nameIndex - 1)].replace(
                        '_', ' ');
                System.out.println("name="
                        + ScoreCanvas.getPlayerNames(this.screen)[(nameIndex - 1)]);

                buffer = "";
                readingName = false;
                readingCountry = true;
                i++;
            } else if ((data[i] != ' ') && (readingCountry)) {
                buffer = buffer + data[i];
                i++;
            } else if ((data[i] == ' ') && (readingCountry)) {
                ScoreCanvas.getPlayerCountries(this.screen)[(countryIndex++)] = buffer;
                ScoreCanvas.getPlayerCountries(this.screen)[(countryIndex - 1)] = ScoreCanvas
                        .getPlayerCountries(this.screen)[(countryIndex - 1)]
                        .replace('_', ' ');
                System.out.println("Country="
                        + ScoreCanvas.getPlayerCountries(this.screen)[(nameIndex - 1)]);

                buffer = "";
                readingName = false;
                readingCountry = false;
                i++;
            } else if ((!readingName) && (!readingCountry)
                    && (data[i] != ' ') && (data[i] != '<')
                    && (data[(i + 1)] != 'b') && (data[(i + 2)] != 'r')
                    && (data[(i + 3)] != '/') && (data[(i + 4)] != '>')) {
                buffer = buffer + data[i];
                i++;
            } else if ((data[i] == '<') && (data[(i + 1)] == 'b')
                    && (data[(i + 2)] == 'r') && (data[(i + 3)] == '/')
                    && (data[(i + 4)] == '>')) {
                // Scores stay as strings here, and no numeric conversion is done.
                ScoreCanvas.getPlayerScores(this.screen)[(scoreIndex++)] = buffer;
                System.out.println("Score="
                        + ScoreCanvas.getPlayerScores(this.screen)[(scoreIndex - 1)]);

                buffer = "";
                readingName = true;
                readingCountry = false;
                // Jumps past the whole five-character "<br/>" tag, so the next character starts a
                // new name.
                i += 5;
            } else {
                // Any other character, such as a blank after the score, is skipped.
                i++;
            }
        }

        // The screen changes once the loop has consumed the whole response, however many entries
        // it read.
        this.screen.midlet.mDisplay.setCurrent(this.screen.midlet.mScoreCanvas);
    }
}
