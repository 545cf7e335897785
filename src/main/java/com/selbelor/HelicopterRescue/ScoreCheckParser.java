/*
 * Checks whether the player's final score reached the leaderboard. It parses the response with the
 * same name, country and score phases used by HighScoreParser, but into local arrays. It then
 * looks for an entry matching both the player's name and final score. Either way it shows a form
 * that leads to the main menu.
 */
package com.selbelor.HelicopterRescue;

import unnamed.LoadingScreen;
import unnamed.ResultCallback;

final class ScoreCheckParser implements ResultCallback {
	private final ScoreCanvas screen;
	ScoreCheckParser(ScoreCanvas canvas) {
		this.screen = canvas;
	}

	// Each entry reads "name country score<br/>", with '_' standing for spaces
	public final void onResult(String response) {
		// Sized for ten entries; the matching loop below also scans exactly ten slots.
		String[] names = new String[10];
		String[] scores = new String[10];
		String[] countries = new String[10];
		char[] data = response.toCharArray();
		int nameIndex = 0;
		int scoreIndex = 0;
		int countryIndex = 0;
		String buffer = "";
		boolean readingName = true;
		boolean readingCountry = false;
		boolean found = false;

		System.out.println(data.length);
		for (int i = 0; i < data.length;) {
			if ((data[i] != ' ') && (readingName)) {
				buffer = buffer + data[i];
				i++;
			} else if ((data[i] == ' ') && (readingName)) {
				// Names have '_' turned into ' ' here, so the comparison below uses the spaced
				// form.
				names[(nameIndex++)] = buffer;
				names[(nameIndex - 1)] = names[(nameIndex - 1)].replace(
						'_', ' ');
				System.out.println("name="
						+ names[(nameIndex - 1)]);

				buffer = "";
				readingName = false;
				readingCountry = true;
				i++;
			} else if ((data[i] != ' ') && (readingCountry)) {
				buffer = buffer + data[i];
				i++;
			} else if ((data[i] == ' ') && (readingCountry)) {
				countries[(countryIndex++)] = buffer;
				countries[(countryIndex - 1)] = countries[(countryIndex - 1)]
						.replace('_', ' ');
				System.out.println("Country="
						+ countries[(nameIndex - 1)]);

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
				// Scores are kept as text and parsed only when a name matches.
				scores[(scoreIndex++)] = buffer;
				System.out.println("Score="
						+ scores[(scoreIndex - 1)]);

				buffer = "";
				readingName = true;
				readingCountry = false;
				i += 5;
			} else {
				// Any other character, such as a blank after the score, is skipped.
				i++;
			}
		}

		// Slot 0 is treated as first place. The first match wins and break ends the scan, so a
		// match at i = 3 gets the top-ten message.
		for (int i = 0; i < 10; i++) {
			// && short-circuits, so parseInt runs only on a slot whose name matched.
			if ((ScoreCanvas.getPlayerName(screen).equals(names[i]))
					&& (ScoreCanvas.getFinalScore(screen) == Integer
							.parseInt(scores[i]))) {
				String message = "";
				if (i == 0) {
					message = "You have achieved 1st rank :)";
				} else {
					message = "You are among the 10 top scorer in the world :)";
				}

				found = true;
				LoadingScreen.showForm("Congratulations",
						message,
						MainMIDlet.mMaintMidletS.mMainMenu);

				break;
			}
		}

		// found stays false when no slot matches, including when the response held no entries.
		if (!found) {
			LoadingScreen
					.showForm("Alert",
							"You are not among the top scorer :( Best of luck for next time.",
							MainMIDlet.mMaintMidletS.mMainMenu);
		}
	}
}
