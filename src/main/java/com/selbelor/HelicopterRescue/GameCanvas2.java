/*
 * Runs the helicopter game on a full-screen canvas. showNotify loads the assets and starts two
 * PeriodicTask timers; their onTick calls move the world, count level time and lives, and request
 * repaints. Touch input, keys and the ImageButton callback onClick change the shared static
 * gameState. paint, onTick and the input handlers all switch on that state to choose the play
 * view, level banners, pause menus or the game-over screen. resetGame restarts at the current
 * level, while loadLevel moves to the next level and keeps score and lives. hideNotify stops both
 * timers and, only when gameState is STATE_5, drops every image so that showNotify reloads them.
 */
package com.selbelor.HelicopterRescue;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.BannerStore;
import unnamed.ButtonCallback;
import unnamed.GameUtil;
import unnamed.ImageButton;
import unnamed.ImageScaler;
import unnamed.RecordProgressScreen;

public final class GameCanvas2 extends Canvas implements AudioHost, ScoreCallback, ButtonCallback {

	/**
	 * showNotify copies this into level whenever it starts a fresh game from STATE_5.
	 */
	public static int startLevel = 1;
	/**
	 * Current level, from 1 to 100. It picks the background image and the digits on the banners,
	 * and it decides whether the bat and stones are drawn behind or in front of the scenery.
	 */
	public static int level = 1;

	/**
	 * Raised by one on each level advance and set back to 0 by resetGame.
	 */
	public static int levelsCleared = 0;
	/**
	 * Whole distance steps counted by updateBar in the current level. It places the bird marker on
	 * the progress bar.
	 */
	private static int barProgress = 0;

	private ScrollingBackground worldView;
	private Helicopter helicopter;
	private ObstacleManager stones;
	private Bat bat;
	private ObstacleSprite hazardSystem;
	private FlyingBat batSystem;

	private ImageScaler scoreView;

	private Image backgroundImage;
	private Image scoreIcon;

	private Image birdImage;
	private Image barImage;
	private Image levelBanner;
	private Image completeImage;
	private Image failedImage;

	private Image lifeImage;
	private Image lifeLostImage;
	/**
	 * X positions of the three life icons, filled in by layoutLives. All three share lifeY.
	 */
	private int[] lifeX;
	private int lifeY;

	private Image blastImage;
	private Sprite blastSprite;
	private Image[] levelDigitImages;

	private ImageButton playButton;
	private ImageButton menuButton;
	private ImageButton soundButton;
	private ImageButton[] altButtons;
	private Image[] ropeImages;
	private ImageButton[] mainButtons;

	private PeriodicTask tickTimer;
	private PeriodicTask frameTimer;

	private int screenHeight;
	private int screenWidth;
	private int birdX;
	private int barX;
	private int birdY;
	private int barY;
	/**
	 * Lives lost so far, from 0 to 3. Reaching 3 ends the game in STATE_9, and paint greys out
	 * this many icons from the left.
	 */
	int livesLost;
	/**
	 * Ticks since the last hit while hitFlashing is set. paint hides the helicopter on odd values
	 * so it blinks.
	 */
	int blinkTimer;
	/**
	 * Index of the blast frame shown in STATE_9. It cycles 0, 1, 2 on every frameTimer tick.
	 */
	private int blastFrame;
	private int tickInterval;
	/**
	 * Level length in seconds. It starts at 60 and grows by 3 per cleared level.
	 * resetGame rebuilds it as 60 + (level - 1) * 3, so level 5 gets 72.
	 */
	private static int levelSeconds = 60;
	/**
	 * Ticks elapsed in the current level. The level ends when it equals levelSeconds * 1000 /
	 * tickInterval, which is 1200 ticks for 60 s at 50 ms.
	 */
	private static int levelTimer = 1;

	/**
	 * Shared game state, starting at STATE_5. showNotify treats STATE_5 as a fresh start and loads
	 * every asset.
	 */
	public static GameState gameState = GameState.STATE_5;
	public static SoundPlayer soundPlayer;

	/**
	 * Set on a hit. While it is true, further collisions cost no life, which gives about one
	 * second of grace at 50 ms ticks.
	 */
	boolean hitFlashing;
	boolean showBlast;
	public static boolean plainBat = false;
	public static boolean flyingBat = false;
	public static boolean webSpiderBat = false;
	/**
	 * Fractional distance carried from one tick to the next by updateBar, kept between 0 and 1
	 * after each call.
	 */
	private double frameAccumulator;
	private int frameSpeed;
	public static boolean pointerHeld = false;
	/**
	 * Index (0 or 1) of the menu button highlighted for key control. The fire key presses this
	 * button.
	 */
	private int activeButton;

	public GameCanvas2() {
		this.levelDigitImages = new Image[10];
		this.ropeImages = new Image[2];
		this.mainButtons = new ImageButton[2];
		this.altButtons = new ImageButton[2];
		this.lifeX = new int[3];
		this.livesLost = 0;
		this.blinkTimer = 0;
		this.blastFrame = 0;
		this.frameAccumulator = 0.0;
		this.frameSpeed = 10;
		this.tickInterval = 50;
		this.hitFlashing = false;
		this.showBlast = false;
		this.activeButton = 0;
		this.setFullScreenMode(true);
		this.screenHeight = GameUtil.getScreenHeight();
		this.screenWidth = GameUtil.getScreenWidth();
		// Binds the back command to a GameExitListener that holds this canvas.
		GameUtil.addBackCommand(this, new GameExitListener(this));
	}

	/**
	 * Timer callback. Id 1 comes from tickTimer, which runs every tickInterval (50) and drives game
	 * logic. Id 2 comes from frameTimer, which runs every 400 and only advances animation frames.
	 */
	public final void onTick(final int timerId) {
		switch (timerId) {
		case 1: {
			// While the game is over, every logic tick starts a SplashDelayTask on a new thread
			// and does no game logic.
			if (GameCanvas2.gameState == GameState.STATE_9) {
				new Thread(new SplashDelayTask(this)).start();
			} else if (GameCanvas2.gameState == GameState.STATE_2) {
				this.worldView.scroll();
				this.helicopter.update();

				// The test is for equality, so it works only because levelTimer rises by exactly
				// one per tick from 0. At level 100 the state stays STATE_2 and only the bar and
				// timer reset, so play carries on.
				if (levelTimer == (GameCanvas2.levelSeconds * 1000) / this.tickInterval) {
					// Level complete
					if (level < 100) {
						GameCanvas2.gameState = GameState.STATE_8;
						soundPlayer.releaseAll();
						// loadLevel does not rebuild levelSeconds, so this raise is what makes the
						// next level 3 s longer.
						levelSeconds += 3;
					} else {
						barProgress = 0;
					}
					// loadLevel does not reset levelTimer, so the next level relies on this reset.
					levelTimer = 0;
				}
				this.updateBar();
				this.worldView.checkCollisions(this, this.helicopter);
				GameCanvas2.levelTimer++;

				// Levels 41-50 freeze the stones. paint draws the bat behind the scenery for
				// those levels instead.
				if (level <= 40 || level >= 51) {
					this.stones.scrollObstacles();
					this.stones.scrollVerticalObstacles();
				}

				this.batSystem.move();
				this.bat.move();
				this.hazardSystem.move();
				// The plain bat and stones are tested first. The flying bat and the hazard are
				// tested only when neither of those hit.
				boolean collided = this.bat.collidesWithPlayer() || this.stones.checkCollision();
				if (!collided) {
					boolean flyingBatHit = false;
					// The sprite test is pixel level. A hit with the flying bat counts only while
					// flyingBat is set, because its sprite is also drawn only then.
					if (Helicopter.sprite.collidesWith(FlyingBat.batSprite, true) && GameCanvas2.flyingBat) {
						flyingBatHit = true;
						System.out.println(" flyingBat colision");
					}
					collided = flyingBatHit || this.hazardSystem.collidesWithPlayer();
				}
				if (collided) {
					// A hit during flashing is ignored, so one long overlap with an obstacle costs
					// a single life.
					if (!this.hitFlashing) {
						if (MainMIDlet.isSoundPlay) {
							GameCanvas2.soundPlayer.playSound("/res/sound/over.mp3", 1);
						}

						this.livesLost++;
						this.hitFlashing = true;
						this.helicopter.onCollide(100);
						this.helicopter.setVelocity(0);

						// On the third hit, flashing is cleared so the game-over screen shows the
						// helicopter steadily. The music stops, and the over sound plays a second
						// time if sound is on.
						if (livesLost == 3) {
							hitFlashing = false;
							blinkTimer = 0;
							GameCanvas2.gameState = GameState.STATE_9;
							showBlast = true;
							GameCanvas2.soundPlayer.stopMusic(20);
							if (MainMIDlet.isSoundPlay) {
								GameCanvas2.soundPlayer.playSound("/res/sound/over.mp3", 1);
							}
						}
					}
				}
				// The counter also rises on the tick of the hit. Flashing stops once blinkTimer
				// reaches 21, so it lasts 21 ticks.
				if (this.hitFlashing) {
					++this.blinkTimer;
					if (this.blinkTimer > 20) {
						this.hitFlashing = false;
						this.blinkTimer = 0;
					}
				}
				this.helicopter.nextFrame();
			}
			// Repaints after every logic tick in every state, not only during play.
			this.repaint();
			break;
		}
		case 2: {
			if (GameCanvas2.gameState == GameState.STATE_9) {
				++this.blastFrame;
				// Wraps after frame 2, matching the three equal-width frames cut from the blast
				// image in showNotify.
				if (this.blastFrame > 2) {
					this.blastFrame = 0;
				}
				this.blastSprite.setFrame(this.blastFrame);
			}
			if (GameCanvas2.gameState == GameState.STATE_2) {
				this.bat.toggleFrame();
				this.batSystem.animate();
				this.worldView.toggleFlip();
				this.stones.toggleFrame();
			}
			break;
		}
		}
		// Sets display light 0 to level 100 on every tick of either timer, which keeps the
		// backlight on while the timers run.
		DeviceControl.setLights(0, 100);
	}

	private void createButtons() {
		// onClick maps these ids as follows: 1 resumes through STATE_7, 2 restarts the level, and
		// 3 saves the score and opens score entry.
		final int[] mainIds = { 1, 2 };
		final int[] altIds = { 3, 2 };
		int x = 0;
		int y = 0;
		for (int i = 0; i < 2; ++i) {
			this.mainButtons[i] = new ImageButton("button/" + (i + 1) + ".png", "button/" + (i + 1) + "s.png", 0, 0,
					mainIds[i], this);
			x = this.screenWidth - this.mainButtons[i].getWidth() - 27;
			if (i == 0) {
				y = 30;
			} else {
				// The second button goes 10 px below the first. It uses its own height, which
				// exists because it was created earlier in this pass.
				y = 30 + this.mainButtons[1].getHeight() + 10;
			}
			this.mainButtons[i].setPosition(x, y);
			this.ropeImages[i] = GameUtil.loadImage("gameImage/rope" + (i + 1) + ".png");
		}
		for (int i = 0; i < 2; ++i) {
			if (i == 0) {
				this.altButtons[0] = new ImageButton("button/4.png", "button/4s.png", 0, 0, altIds[0], this);
			} else {
				this.altButtons[1] = new ImageButton("button/2.png", "button/2s.png", 0, 0, altIds[1], this);
			}
			// The alt buttons take the main buttons' widths and rows, so each one sits where the
			// matching main button does.
			x = this.screenWidth - this.mainButtons[i].getWidth() - 27;
			if (i == 0) {
				y = 30;
			} else {
				y = 30 + this.mainButtons[1].getHeight() + 10;
			}
			this.altButtons[i].setPosition(x, y);
		}
		this.menuButton = new ImageButton("button/5.png", "button/5s.png", 0, 0, 5, this);
		this.menuButton.setPosition(this.screenWidth - 30, this.screenHeight - 30);
		// The play button sends id 4, which onClick turns into a pause. Both of its images are the
		// same file.
		this.playButton = new ImageButton("button/playp.png", "button/playp.png", GameUtil.getScreenWidth() - 45,
				GameUtil.getScreenHeight() - 45, 4, this);
		// The two images swap with the sound setting, so the button's normal look shows the
		// current state. onClick case 6 rebuilds it the same way.
		if (MainMIDlet.isSoundPlay)
			this.soundButton = new ImageButton("button/6s.png", "button/6.png", 0, 0, 6, this);
		else
			this.soundButton = new ImageButton("button/6.png", "button/6s.png", 0, 0, 6, this);
		this.soundButton.setPosition(5, this.screenHeight - this.soundButton.getHeight() - 5);
		ImageButton.setSoundEnabled(false);
	}

	/**
	 * Moves to the next level, keeping score, lives and levelSeconds. levelSeconds was already
	 * raised when the level was completed.
	 */
	private void loadLevel() {
		// Callers raise level first, so this records the new level as reached.
		RecordProgressScreen.saveString("Level" + level + ".txt", "Y");
		// Overwritten by updateBar on the first tick of play, which recomputes the marker from
		// barX.
		this.birdX = (this.screenWidth - this.barImage.getWidth()) / 2;
		GameCanvas2.barProgress = 0;
		this.helicopter.reset();
		this.bat.reset();
		this.stones.reset();
		GameCanvas2.pointerHeld = false;
		this.batSystem.resetPosition();
		this.hazardSystem.reposition();
		// All three flags are cleared before spawnBat, because spawnBat only sets one flag and
		// never clears the others.
		GameCanvas2.plainBat = false;
		GameCanvas2.flyingBat = false;
		GameCanvas2.webSpiderBat = false;
		this.hitFlashing = false;
		this.showBlast = false;
		this.worldView.reloadImages();
		// Each background covers ten levels: 1 to 10 use background1 and 11 to 20 use background2.
		// For example, level 20 gives 20 / 10 = 2, and level 21 gives 21 / 10 + 1 = 3.
		if (level % 10 == 0) {
			this.backgroundImage = GameUtil.loadImage("background/background/background" + level / 10 + ".jpg");

		} else {
			this.backgroundImage = GameUtil.loadImage("background/background/background" + (level / 10 + 1) + ".jpg");
		}

		spawnBat();
		// STATE_6 shows the level banner until a tap or the fire key starts play.
		GameCanvas2.gameState = GameState.STATE_6;
	}

	protected final void hideNotify() {
		super.hideNotify();
		// Each timer is stopped through its running flag, and the reference is dropped. showNotify
		// always creates fresh timers.
		if (this.tickTimer != null) {
			this.tickTimer.running = false;
			this.tickTimer = null;
		}
		if (this.frameTimer != null) {
			this.frameTimer.running = false;
			this.frameTimer = null;
		}
		try {
			soundPlayer.releaseAll();
		} catch (IllegalStateException ex) {
		}
		// Assets are freed only when leaving for the menu or a fresh start. In any other state
		// they are kept, and showNotify resumes into the pause menu.
		if (GameCanvas2.gameState == GameState.STATE_5) {
			this.backgroundImage = null;
			this.birdImage = null;
			this.barImage = null;
			this.blastImage = null;
			this.blastSprite = null;
			this.failedImage = null;
			this.completeImage = null;
			for (int i = 0; i < 10; ++i) {
				this.levelDigitImages[i] = null;
			}
			this.scoreIcon = null;
			for (int i = 0; i < 2; ++i) {
				this.mainButtons[i].releaseImages();
				this.altButtons[i].releaseImages();
				this.ropeImages[i] = null;
			}
			this.bat.release();
			this.hazardSystem.release();
			this.batSystem.release();
			this.menuButton.releaseImages();
			this.soundButton.releaseImages();
			this.playButton.releaseImages();
			this.worldView.release();
			this.helicopter.release();
			this.stones.release();
			System.gc();
		}
	}

	// Adds score for the distance flown and moves the marker along the progress bar
	private void updateBar() {
		// Each tick adds 10 * 0.26458333 = 2.6458333. The first tick gives 2 steps with 0.6458
		// carried over, and the second gives 3 steps with 0.2917 carried over. Score and bar steps
		// rise together.
		this.frameAccumulator += this.frameSpeed * 0.26458333;
		while (this.frameAccumulator > 1.0) {
			MainMIDlet.GameScore++;
			GameCanvas2.barProgress++;
			this.frameAccumulator -= 1.0;
		}
		final int width = this.barImage.getWidth();
		// The tick count is divided as integers before the double is applied. At 60 s this gives
		// 1200 * 2.6458333, truncated to 3174, which is about the number of steps gathered by the
		// level's last tick.
		final int totalSteps = (int) (GameCanvas2.levelSeconds * 1000 / this.tickInterval * 2.6458333);
		// The marker's travel is the bar width minus 14 px, scaled by the share of steps done, so
		// it starts at barX and nears the far end as the level ends.
		this.birdX = this.barX + (width - 14) * GameCanvas2.barProgress / totalSteps;
	}

	protected final void showNotify() {
		super.showNotify();
		// A fresh start loads everything before calling createButtons and resetGame, because both
		// read images and subsystems made here. Returning in any other state except STATE_4 opens
		// the pause menu.
		if (GameCanvas2.gameState == GameState.STATE_5) {
			GameCanvas2.level = startLevel;
			this.backgroundImage = GameUtil.loadImage("background/background/background1.jpg");
			this.scoreIcon = GameUtil.loadImage("score/score.png");
			this.scoreView = new ImageScaler(MainMIDlet.GameScore);
			this.worldView = new ScrollingBackground();
			for (int i = 0; i < 10; ++i) {
				this.levelDigitImages[i] = GameUtil.loadImage("levelImage/" + i + ".png");
			}
			this.stones = new ObstacleManager();
			this.batSystem = new FlyingBat();
			this.helicopter = new Helicopter();
			this.hazardSystem = new ObstacleSprite();
			this.bat = new Bat();
			this.blastImage = GameUtil.loadImage("gameImage/blast.png");
			// The blast image is split into three frames of equal width for the blast animation.
			this.blastSprite = new Sprite(this.blastImage, this.blastImage.getWidth() / 3,
					this.blastImage.getHeight());
			this.blastSprite.setFrame(this.blastFrame);
			this.levelBanner = GameUtil.loadImage("levelImage/level.png");
			this.completeImage = GameUtil.loadImage("levelImage/complete.png");
			this.failedImage = GameUtil.loadImage("gameImage/failed.png");
			this.barImage = GameUtil.loadImage("gameImage/bar.png");
			this.birdImage = GameUtil.loadImage("gameImage/bird.png");
			GameUtil.loadImage("button/play.png");
			this.lifeImage = GameUtil.loadImage("gameImage/life.png");
			this.lifeLostImage = GameUtil.loadImage("gameImage/lifeloss.png");
			this.layoutLives();
			// The bar is centred horizontally, 10 px above the bottom edge. The bird sits 5 px
			// higher.
			this.barX = (this.screenWidth - this.barImage.getWidth()) / 2;
			this.barY = this.screenHeight - this.barImage.getHeight() - 10;
			this.birdX = this.barX + this.birdImage.getWidth();
			this.birdY = this.screenHeight - this.barImage.getHeight() - 15;
			this.createButtons();
			this.resetGame();
		} else if (GameCanvas2.gameState != GameState.STATE_4) {
			GameCanvas2.gameState = GameState.STATE_3;
		}
		// Logic runs every tickInterval (50) and animation every 400. Both timers are recreated on
		// every show, after hideNotify discarded the old ones.
		this.tickTimer = new PeriodicTask(this, 1);
		this.tickTimer.startLoop(this.tickInterval);
		this.frameTimer = new PeriodicTask(this, 2);
		this.frameTimer.startLoop(400);
		// The SoundPlayer is static and created once, so it survives hide and show cycles.
		if (GameCanvas2.soundPlayer == null) {
			GameCanvas2.soundPlayer = new SoundPlayer(this);
		}
		// Key focus starts on the first button of each menu.
		this.mainButtons[0].setKeyState(1);
		this.mainButtons[1].setKeyState(0);

		this.altButtons[0].setKeyState(1);
		this.altButtons[1].setKeyState(0);
	}

	protected final void pointerPressed(final int x, final int y) {
		super.pointerPressed(x, y);
		// Each menu state hit-tests its buttons in order and stops at the first press. The menu
		// button is skipped on devices where hasOneKeyBack is true, because paint does not draw it
		// there.
		if (GameCanvas2.gameState == GameState.STATE_3) {
			for (int i = 0; i < 2; ++i) {
				if (this.mainButtons[i].handleClick(x, y)) {
					this.repaint();
					return;
				}
			}
			if (!GameUtil.hasOneKeyBack() && this.menuButton.handleClick(x, y)) {
				this.repaint();
				return;
			}
			if (this.soundButton.handleClick(x, y)) {
				this.repaint();
			}
		} else if (GameCanvas2.gameState == GameState.STATE_4) {
			for (int i = 0; i < 2; ++i) {
				if (this.altButtons[i].handleClick(x, y)) {
					this.repaint();
					return;
				}
			}
			if (!GameUtil.hasOneKeyBack() && this.menuButton.handleClick(x, y)) {
				this.repaint();
				return;
			}
			if (this.soundButton.handleClick(x, y)) {
				this.repaint();
				return;
			}
		} else if (GameCanvas2.gameState == GameState.STATE_2) {
			// During play, a tap on the play button pauses. Any other tap gives the helicopter
			// velocity -6, as the fire key does.
			if (this.playButton.handleClick(x, y)) {
				this.repaint();
				return;
			}
			this.helicopter.setVelocity(-6);
		} else if (GameCanvas2.gameState == GameState.STATE_6 || GameCanvas2.gameState == GameState.STATE_7
				|| GameCanvas2.gameState == GameState.STATE_5) {
			// A tap on a banner starts the sound task and begins play.
			this.startBackgroundTask(1);
			GameCanvas2.gameState = GameState.STATE_2;
		} else if (GameCanvas2.gameState == GameState.STATE_8) {
			// At level 100, taps on the complete screen do nothing.
			if (level < 100) {

				level++;
				levelsCleared++;
				this.loadLevel();
			}
		}
		this.repaint();
	}

	protected final void pointerReleased(final int x, final int y) {
		super.pointerReleased(x, y);
		GameCanvas2.pointerHeld = false;
	}

	protected final void paint(final Graphics graphics) {
		// Drawing order matters. For levels 41-50 the bat goes behind the scenery, and for levels
		// 61-70 the stones go behind it. The final section draws them on top for all other levels.
		graphics.drawImage(this.backgroundImage, 0, 0, 0);
		
		// Between 41 and 50 the bat is drawn here, under the scenery. onTick also freezes the
		// stones at these levels.
		if (level > 40 && level < 51) {
			this.bat.paint(graphics);
		}

		if (level > 60 && level < 71) {
			this.stones.paintObstacles(graphics);
		}

		this.worldView.draw(graphics);

		// The pause menu is drawn over the scenery. The ropes use fixed x positions of 210 and 280
		// and do not scale with the screen.
		if (GameCanvas2.gameState == GameState.STATE_3) {

			for (int i = 0; i < 2; ++i) {
				this.mainButtons[i].paint(graphics);
			}

			graphics.drawImage(this.ropeImages[0], 210, 0, 0);
			graphics.drawImage(this.ropeImages[1], 280, 0, 0);

			if (!GameUtil.hasOneKeyBack())
				this.menuButton.paint(graphics);

			this.soundButton.paint(graphics);
			return;
		}
		if (GameCanvas2.gameState == GameState.STATE_4) {

			for (int i = 0; i < 2; ++i) {
				this.altButtons[i].paint(graphics);
			}

			graphics.drawImage(this.ropeImages[0], 210, 0, 0);
			graphics.drawImage(this.ropeImages[1], 280, 0, 0);

			if (!GameUtil.hasOneKeyBack())
				this.menuButton.paint(graphics);

			this.soundButton.paint(graphics);
			// Unlike STATE_3, this menu also shows the score and the level.
			graphics.drawImage(this.scoreIcon, 10, 0, 0);
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
			graphics.drawString("L: " + level, 33, 0, 0);
			this.scoreView.setValue(MainMIDlet.GameScore);
			this.scoreView.paint(graphics, 30, 16);
			return;
		}
		if (GameCanvas2.gameState == GameState.STATE_6 || GameCanvas2.gameState == GameState.STATE_7
				|| GameCanvas2.gameState == GameState.STATE_5) {
			graphics.drawImage(this.levelBanner, (this.screenWidth - this.levelBanner.getWidth()) / 2,
					(this.screenHeight - this.levelBanner.getHeight()) / 2, 0);
			// Below 10 one digit image is drawn. Level 47, for example, draws digits 4 and 7
			// placed 12 px apart.
			if (level < 10) {
				graphics.drawImage(this.levelDigitImages[level],
						(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth(),
						(this.screenHeight - this.levelBanner.getHeight()) / 2, 0);
			} else {
				// Level 100 draws digit level / 100 (1), then level % 10 (0) twice, at offsets +2,
				// +13 and +28.
				if (level == 100) {
					graphics.drawImage(this.levelDigitImages[level / 100],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 2,
							this.screenHeight / 2 - 10, 0);
					graphics.drawImage(this.levelDigitImages[level % 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 13,
							this.screenHeight / 2 - 10, 0);
					graphics.drawImage(this.levelDigitImages[level % 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 28,
							this.screenHeight / 2 - 10, 0);
				} else {
					graphics.drawImage(this.levelDigitImages[level / 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth(),
							(this.screenHeight - this.levelBanner.getHeight()) / 2, 0);
					graphics.drawImage(this.levelDigitImages[level % 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 12,
							(this.screenHeight - this.levelBanner.getHeight()) / 2, 0);
				}
			}
			return;
		} else if (GameCanvas2.gameState == GameState.STATE_8) {
			// Level complete screen
			graphics.drawImage(this.levelBanner, (this.screenWidth - this.levelBanner.getWidth()) / 2 - 10,
					this.screenHeight / 2 - 10, 0);
			if (level < 10) {
				graphics.drawImage(this.levelDigitImages[level],
						(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() - 7,
						this.screenHeight / 2 - 10, 0);
			} else {
				if (level == 100) {
					graphics.drawImage(this.levelDigitImages[level / 100],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 2,
							this.screenHeight / 2 - 10, 0);
					graphics.drawImage(this.levelDigitImages[level % 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 13,
							this.screenHeight / 2 - 10, 0);
					graphics.drawImage(this.levelDigitImages[level % 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 28,
							this.screenHeight / 2 - 10, 0);
				} else {

					graphics.drawImage(this.levelDigitImages[level / 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() - 7,
							this.screenHeight / 2 - 10, 0);
					graphics.drawImage(this.levelDigitImages[level % 10],
							(this.screenWidth - this.levelBanner.getWidth()) / 2 + this.levelBanner.getWidth() + 7,
							this.screenHeight / 2 - 10, 0);
				}
			}

			graphics.drawImage(this.completeImage, (this.screenWidth - this.completeImage.getWidth()) / 2,
					this.screenHeight / 2 + this.levelBanner.getHeight() - 5, 0);

			return;
		} else if (GameCanvas2.gameState == GameState.STATE_9) {
			// Game over shows only the helicopter, the blast 80 px above it at x 40, and the
			// centred failed image, with no score or lives.
			Helicopter.sprite.paint(graphics);
			if (this.showBlast) {
				this.blastSprite.setPosition(40, Helicopter.sprite.getY() - 80);
				this.blastSprite.paint(graphics);
			}
			graphics.drawImage(this.failedImage, (this.screenWidth - this.failedImage.getWidth()) / 2,
					(this.screenHeight - this.failedImage.getHeight()) / 2, 0);
			return;
		}

		if(level <= 40 || level >= 51) {
		if (!(level > 60 && level < 71)) {
			this.stones.paintObstacles(graphics);
		}
			this.bat.paint(graphics);
		}

		graphics.drawImage(this.barImage, this.barX, this.barY, 0);
		graphics.drawImage(this.birdImage, this.birdX, this.birdY, 0);
		final int color = graphics.getColor();
		// The red fill runs from the bar's start to the marker's x, so it grows as birdX moves.
		// The outline uses the current colour, and that colour is restored afterwards.
		graphics.drawRoundRect(this.barX + 4, this.barY + 5, this.birdX - this.barX, 3, 8, 8);
		graphics.setColor(255, 0, 0);
		graphics.fillRoundRect(this.barX + 4, this.barY + 5, this.birdX - this.barX, 3, 8, 8);
		graphics.setColor(color);
		this.hazardSystem.paint(graphics);
		if (GameCanvas2.flyingBat) {
			FlyingBat.batSprite.paint(graphics);
		}
		// While flashing, the helicopter is drawn only on even blinkTimer values, so it blinks on
		// alternate ticks.
		if (!this.hitFlashing || this.blinkTimer % 2 == 0) {
			Helicopter.sprite.paint(graphics);
		}
		this.playButton.paint(graphics);
		graphics.drawImage(this.scoreIcon, 10, 0, 0);
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
		graphics.drawString("L: " + level, 33, 0, 0);
		this.scoreView.setValue(MainMIDlet.GameScore);
		this.scoreView.paint(graphics, 30, 16);
		// The first livesLost icons show as lost. With one life lost, icon 0 is grey and icons 1
		// and 2 are full.
		for (int j = 0; j < 3; ++j) {
			if (j < this.livesLost) {
				graphics.drawImage(this.lifeLostImage, this.lifeX[j], this.lifeY, 0);
			} else {
				graphics.drawImage(this.lifeImage, this.lifeX[j], this.lifeY, 0);
			}
		}
	}

	/**
	 * Starts the current level over: score, lives, cleared levels and the timer go to zero, and
	 * levelSeconds is rebuilt from level.
	 */
	private void resetGame() {
		GameCanvas2.barProgress = 0;
		this.livesLost = 0;
		MainMIDlet.GameScore = 0;
		GameCanvas2.levelsCleared = 0;
		GameCanvas2.levelTimer = 0;
		this.helicopter.reset();
		GameCanvas2.pointerHeld = false;
		this.bat.reset();
		this.hazardSystem.reposition();
		GameCanvas2.plainBat = false;
		GameCanvas2.webSpiderBat = false;
		GameCanvas2.flyingBat = false;
		this.hitFlashing = false;
		this.showBlast = false;
		GameCanvas2.levelSeconds = 60 + (level - 1) * 3;
		this.worldView.reloadImages();
		this.stones.reset();
		this.batSystem.resetPosition();
		this.birdX = (this.screenWidth - this.barImage.getWidth()) / 2;

		if (level % 10 == 0) {
			this.backgroundImage = GameUtil.loadImage("background/background/background" + level / 10 + ".jpg");

		} else {
			this.backgroundImage = GameUtil.loadImage("background/background/background" + (level / 10 + 1) + ".jpg");
		}

		spawnBat();

		GameCanvas2.gameState = GameState.STATE_6;
	}

	private void layoutLives() {
		this.livesLost = 0;
		final int width = this.lifeImage.getWidth();
		this.lifeY = 5;
		int count = 3;
		for (int i = 0; i < 3; ++i) {
			// Icons are right-aligned with 5 px gaps. For an icon width w, the icons sit at
			// screenWidth - 3w - 10, screenWidth - 2w - 5 and screenWidth - w, so the last one
			// ends at the right edge.
			this.lifeX[i] = this.screenWidth - count * width - (count - 1) * 5;
			--count;
		}
	}

	public final void onClick(final int actionId) {
		switch (actionId) {
		case 1: {
			// Resume leaves the menu through STATE_7, which shows the level banner until a tap or
			// the fire key returns to play.
			GameCanvas2.gameState = GameState.STATE_7;
			this.helicopter.setVelocity(-6);
			break;
		}
		case 2: {
			this.resetGame();
			break;
		}
		case 3: {
			// The score is saved before resetGame sets GameScore to zero, so score entry gets the
			// final value.
			final int score = MainMIDlet.GameScore;
			this.resetGame();
			GameCanvas2.gameState = GameState.STATE_5;
			MainMIDlet.mMaintMidletS.mScoreCanvas.showScoreEntry(score);
			break;
		}
		case 4: {
			soundPlayer.releaseAll();
			GameCanvas2.gameState = GameState.STATE_3;
			break;
		}
		case 5: {
			MainMIDlet.GameScore = 0;
			// STATE_5 makes the next hideNotify free every asset and the next showNotify start a
			// new game.
			GameCanvas2.gameState = GameState.STATE_5;
			GameCanvas2.pointerHeld = false;
			BannerStore.showBanner(MainMIDlet.mMaintMidletS.mMainMenu);
			break;
		}
		case 6: {
			MainMIDlet.isSoundPlay = !MainMIDlet.isSoundPlay;
			final int x = this.soundButton.getX();
			final int y = this.soundButton.getY();
			// A new button is built at the old position with its images swapped, so it shows the
			// new sound setting.
			if (MainMIDlet.isSoundPlay)
				this.soundButton = new ImageButton("button/6s.png", "button/6.png", x, y, 6, this);
			else
				this.soundButton = new ImageButton("button/6.png", "button/6s.png", x, y, 6, this);
			break;
		}
		}
		this.repaint();
	}

	protected final void keyPressed(final int keyCode) {
		super.keyPressed(keyCode);
		switch (keyCode) {
		case -1:
		case -2: {
			// Either of these keys flips focus between the two buttons and highlights the same
			// index in both menus.
			if (GameCanvas2.gameState == GameState.STATE_3 || GameCanvas2.gameState == GameState.STATE_4) {

				if (this.activeButton == 0)
					this.activeButton = 1;
				else
					this.activeButton = 0;

				for (int i = 0; i < 2; i++) {
					if (this.activeButton == i) {
						this.mainButtons[i].setKeyState(1);
						this.altButtons[i].setKeyState(1);
					} else {
						this.mainButtons[i].setKeyState(0);
						this.altButtons[i].setKeyState(0);
					}
				}

			}
			break;
		}
		case -5: {
			if (GameCanvas2.gameState == GameState.STATE_6 || GameCanvas2.gameState == GameState.STATE_7
					|| GameCanvas2.gameState == GameState.STATE_5) {
				this.startBackgroundTask(1);
				GameCanvas2.gameState = GameState.STATE_2;
			} else if (GameCanvas2.gameState == GameState.STATE_3) {
				// The fire key presses the focused button by clicking just inside its top-left
				// corner, which passes handleClick's hit test.
				this.mainButtons[this.activeButton].handleClick(this.mainButtons[this.activeButton].getX() + 1,
						this.mainButtons[this.activeButton].getY() + 1);
			} else if (GameCanvas2.gameState == GameState.STATE_4) {
				this.altButtons[this.activeButton].handleClick(this.altButtons[this.activeButton].getX() + 1,
						this.altButtons[this.activeButton].getY() + 1);
			} else if (GameCanvas2.gameState == GameState.STATE_2) {
				this.helicopter.setVelocity(-6);
			} else if (GameCanvas2.gameState == GameState.STATE_8) {
				if (level < 100) {
					level++;
					levelsCleared++;
					this.loadLevel();
				}
			}
			break;
		}
		case -6: {
			if (GameCanvas2.gameState == GameState.STATE_2) {
				// During play this key presses the play button, which pauses. In the menus it
				// toggles sound.
				this.playButton.handleClick(this.playButton.getX() + 1, this.playButton.getY() + 1);
			} else if (GameCanvas2.gameState == GameState.STATE_3 || GameCanvas2.gameState == GameState.STATE_4) {
				this.soundButton.handleClick(this.soundButton.getX() + 1, this.soundButton.getY() + 1);
			}
			break;
		}
		case -7: {
			// During play this key pauses, clearing any sound error and putting focus on the first
			// button. In the menus it presses the menu button, which returns to the main menu.
			if (GameCanvas2.gameState == GameState.STATE_2 || GameCanvas2.gameState == GameState.STATE_1) {
				try {
					soundPlayer.releaseAll();
				} catch (IllegalStateException ex) {
				}
				GameCanvas2.gameState = GameState.STATE_3;
				this.activeButton = 0;
				this.mainButtons[0].setKeyState(1);
				this.mainButtons[1].setKeyState(0);
			} else if (GameCanvas2.gameState == GameState.STATE_4 || GameCanvas2.gameState == GameState.STATE_3) {
				this.menuButton.handleClick(this.menuButton.getX() + 1, this.menuButton.getY() + 1);
			}
			break;
		}
		}
		this.repaint();
	}

	// Picks which bat type appears, weighted by the level length
	public static void spawnBat() {
		// Weights of 20 %, 10 % and 5 % of levelSeconds. At 60: 12, 6, 3, drawn from 1..21. 1-3
		// gives the flying bat, 4-9 the web spider bat, 10-21 the plain bat. Since levelSeconds is
		// at least 60, the range is never empty.
		final int plainWeight = (GameCanvas2.levelSeconds * 20) / 100;
		final int spiderWeight = (GameCanvas2.levelSeconds * 10) / 100;
		final int flyingWeight = (GameCanvas2.levelSeconds * 5) / 100;
		final int pick = RandomUtil.randomInt(1, (plainWeight + spiderWeight) + flyingWeight);
		// Only one flag is set here, so callers clear all three flags first.
		if (pick <= flyingWeight) {
			GameCanvas2.flyingBat = true;
			System.out.println(" flying bat");
		} else if (pick <= flyingWeight + spiderWeight) {
			GameCanvas2.webSpiderBat = true;
			System.out.println(" web spider bat");
		} else {
			GameCanvas2.plainBat = true;
			System.out.println("  bat");
		}
	}

	private void startBackgroundTask(final int n) {
		// Starts a SoundPlayTask with id 1 on a new thread when play begins.
		new Thread(new SoundPlayTask(this, 1)).start();
	}
}
