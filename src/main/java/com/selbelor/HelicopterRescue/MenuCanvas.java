package com.selbelor.HelicopterRescue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ButtonCallback;
import unnamed.GameUtil;
import unnamed.ImageButton;

/**
 * Full-screen popup offering two options; choosing either sets the sound
 * flag and opens the main menu.
 */
public final class MenuCanvas extends Canvas implements ButtonCallback {

	// ─────────────────────────────────────────────
	// UI Assets
	// ─────────────────────────────────────────────
	private Image backgroundImage;
	private Image popupImage;

	// ─────────────────────────────────────────────
	// Buttons
	// ─────────────────────────────────────────────
	private ImageButton optionOne;
	private ImageButton optionTwo;

	// 0 = Option 1 selected <br>
	// 1 = Option 2 selected
	private int selectedIndex = 0;

	// ─────────────────────────────────────────────
	// Constructor
	// ─────────────────────────────────────────────
	public MenuCanvas() {
		// Full screen mode lets the background and popup cover the whole display, with no title or
		// command area.
		setFullScreenMode(true);
	}

	// ─────────────────────────────────────────────
	// Lifecycle
	// ─────────────────────────────────────────────
	protected final void showNotify() {
		// Images and buttons are built on every show and dropped in hideNotify, so they take
		// memory only while the menu is visible.
		super.showNotify();

		// Load background + popup
		backgroundImage = GameUtil.loadImage("menu/menu.jpg");
		popupImage = GameUtil.loadImage("gameImage/popup.png");

		// Load buttons
		optionOne = new ImageButton("gameImage/1.png", "gameImage/1s.png",
				0, 0, 1, this);
		optionTwo = new ImageButton("gameImage/2.png", "gameImage/2s.png",
				0, 0, 2, this);

		// Position buttons
		optionOne.setPosition(80, 140);
		optionTwo.setPosition(190, 140);

		// Default selection
		optionOne.setKeyState(1);
		// Key state 1 marks the highlighted button. The selection starts on option one to match
		// selectedIndex 0.
		optionTwo.setKeyState(0);
	}

	protected final void hideNotify() {
		super.hideNotify();

		backgroundImage = null;
		popupImage = null;

		// Only the button images are released here, since showNotify creates new buttons on the
		// next show.
		optionOne.releaseImages();
		optionTwo.releaseImages();

		System.gc();
	}

	// ─────────────────────────────────────────────
	// Input
	// ─────────────────────────────────────────────
	protected final void keyPressed(int keyCode) {
		super.keyPressed(keyCode);

		switch (keyCode) {
			// arrow keys
			case -4:
			case -3:
			case -2:
			case -1:
				// Toggle selection between option1 and option2
				if (selectedIndex == 0) {
					selectedIndex = 1;
				} else {
					selectedIndex = 0;
				}

				if (selectedIndex == 0) {
					optionOne.setKeyState(1);
					optionTwo.setKeyState(0);
				} else {
					optionTwo.setKeyState(1);
					optionOne.setKeyState(0);
				}
				break;

			// left soft key / fire
			case -6:
			case -5:
				// The sound flag is set before the click, so the menu it opens already sees it.
				// Option one turns sound on and option two turns it off.
				if (selectedIndex == 0) {
					MainMIDlet.isSoundPlay=true;
					// The click lands one pixel inside the button's top-left corner, so it falls
					// within the button.
					optionOne.handleClick(optionOne.getX() + 1, optionOne.getY() + 1);
				} else {
					MainMIDlet.isSoundPlay=false;
					optionTwo.handleClick(optionTwo.getX() + 1, optionTwo.getY() + 1);
				}
				break;
		}

		repaint();
	}

	protected final void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// A tap on an option sets the sound flag as select does on it.
		if (optionOne.handleClick(x, y)) {
			MainMIDlet.isSoundPlay=true;
		}
		if (optionTwo.handleClick(x, y)) {
			MainMIDlet.isSoundPlay=false;
		}
		repaint();
	}

	// ─────────────────────────────────────────────
	// Button Callback
	// ─────────────────────────────────────────────
	public final void onClick(int id) {
		// Both buttons lead here, and the id is ignored.
		MainMIDlet.mMaintMidletS.StartMainMenu();
	}

	// ─────────────────────────────────────────────
	// Painting
	// ─────────────────────────────────────────────
	protected final void paint(Graphics g) {
		// Full screen background
		g.drawImage(backgroundImage, 0, 0, 0);

		// Center popup
		int popupX = (GameUtil.getScreenWidth() - popupImage.getWidth()) / 2;
		// For example, a 240-wide screen with a 200-wide popup gives popupX = 20.
		int popupY = (GameUtil.getScreenHeight() - popupImage.getHeight()) / 2;
		g.drawImage(popupImage, popupX, popupY, 0);

		// Draw buttons
		optionOne.paint(g);
		optionTwo.paint(g);
	}
}
