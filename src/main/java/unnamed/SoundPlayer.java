package unnamed;

import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays sound resources through a single shared player.
 */
public final class SoundPlayer implements PlayerListener  {

	/** Whether sound playback is enabled. */
	private static boolean enabled = true;

	/** The instance. */
	private static SoundPlayer instance;

	/** A track that is never assigned. */
	private static Clickable track = null;

	/** The track passed to getInstance. */
	private static Clickable bgm = null;



	/** The delay. */
	private static int delay;


	/** The player. */
	private static Player player = null;

	/** The curr fname. */
	private static String currFname = null;

	/** The volume control. */
	private VolumeControl volumeControl = null;

	/**
	 * Gets the single instance of SoundPlayer.
	 *
	 * @return single instance of SoundPlayer
	 */
	public static SoundPlayer getInstance(Clickable track) {
		// Every call replaces bgm, even when the instance already exists.
		bgm = track;
		if (instance == null)
			instance = new SoundPlayer();
		return instance;
	}

	/**
	 * Sets the max volume.
	 */
	private void setMaxVolume() {
		// getControls needs a realized player, so this runs only after realize() in play.
		Control[] c = player.getControls();
		for (int i = 0; i < c.length; i++) {
			if (c[i] instanceof VolumeControl) {
				volumeControl = (VolumeControl) c[i];
				break;
			}
		}
		if (volumeControl != null) {
			volumeControl.setLevel(100);
		}
	}

	/**
	 * Play.
	 *
	 * @param fname the fname
	 * @param loop the loop
	 * @param midiBank the midi bank
	 * @return the player
	 */
	public final Player play(String fname, boolean loop, int midiBank) {
		boolean reload = true;

		// Playing the same file name again rewinds and restarts the current player instead of
		// reloading it.
		if (currFname != null)
			reload = currFname.compareTo(fname) != 0;

		if (reload) {
			stop();

			currFname = fname;
			delay = 1000;

			// While sound is disabled, the name is still recorded but no player is created.
			if (enabled) {
				InputStream is = (getClass().getResourceAsStream(
						"/res/" + fname));

				try {
					// Create a Player that plays the specified AMR resource.

					closePlayer();

					// Resources are always decoded as AMR. The order realize, prefetch, listener,
					// volume, start gives setMaxVolume a realized player.
					player = Manager.createPlayer(is, "audio/amr");

					player.realize();

					player.prefetch();

					player.addPlayerListener(this);

					setMaxVolume();
					// A looping track repeats until the player is stopped or closed.
					if (loop) {
						player.setLoopCount(-1);
					}
					player.start();

				} catch (Exception e) {
					// Forgotten, so the next call with this name loads it again.
					currFname = null;
System.out.println("Audio Error" + e.toString());				}
			}
		} else {
			try {
				if (player != null) {
					player.setMediaTime(0);
					player.start();
				}
				return null;
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

		return null;
	}




	/**
	 * Close player.
	 */
	private static synchronized void closePlayer() {
		if (player != null) {
			closePlayerSafely(player);
		}
	}


	/**
	 * Close player safely.
	 *
	 * @param player the player
	 */
	private static synchronized void closePlayerSafely(final Player player) {
		try {

			// Stops the player only if it is started, then deallocates and closes it. All
			// exceptions are swallowed, so closing never throws.
			if (player.getState() == Player.STARTED) {
				try {
					player.stop();
				} catch (Exception ex) {
				}
			}
			player.deallocate();
			player.close();
		} catch (Exception e) {

		}
	}

	/* (non-Javadoc)
	 * @see javax.microedition.media.PlayerListener#playerUpdate(javax.microedition.media.Player, java.lang.String, java.lang.Object)
	 */
	public final void playerUpdate(Player player, String event, Object eventData) {
		if ( event.equals(PlayerListener.END_OF_MEDIA ) )
		{
		}
	}

	/**
	 * Stop.
	 */
	public static void stop() {
		// Clearing currFname makes the next play reload the file, even when the name is unchanged.
		if (player != null) {
			closePlayerSafely(player);
			player = null;
			currFname = null;
		}
	}
}
