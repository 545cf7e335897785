/*
 * Plays MP3 resources on three Player slots chosen by soundId: 20 loops music, and 1 and 2 play
 * effects. Music gets a new player on each call, while each effect player is created once and
 * restarted later. releaseAll frees every slot. IO, state, media and out-of-memory failures are
 * swallowed, so a failed play stays silent.
 */
package com.selbelor.HelicopterRescue;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer implements PlayerListener {

    private Player musicPlayer;
    private Player effectPlayer1;
    private Player effectPlayer2;

    public SoundPlayer(AudioHost audioHost) {
    }

    public final void playSound(String filePath, int soundId) {
        try {
            if (soundId == 20) {
                // Closing the current music player first keeps one music stream, so a new track
                // replaces the old one instead of mixing with it.
                if (musicPlayer != null) {
                    musicPlayer.deallocate();
                    musicPlayer.close();
                    musicPlayer = null;
                }
                if (musicPlayer == null) {
                    musicPlayer = Manager.createPlayer(getClass().getResourceAsStream(filePath), "audio/mp3");
                }
                // A loop count of -1 repeats the track until the player is closed.
                musicPlayer.setLoopCount(-1);
                musicPlayer.start();
            } else if (soundId == 1) {
                // Later calls reuse this player, so the filePath passed on those calls does not
                // change this slot's sound.
                if (effectPlayer1 == null) {
                    effectPlayer1 = Manager.createPlayer(getClass().getResourceAsStream(filePath), "audio/mp3");
                }
                // playerUpdate is empty, so registering here does not change playback.
                effectPlayer1.addPlayerListener(this);
                effectPlayer1.start();
            } else if (soundId == 2) {
                if (effectPlayer2 == null) {
                    effectPlayer2 = Manager.createPlayer(getClass().getResourceAsStream(filePath), "audio/mp3");
                }
                effectPlayer2.addPlayerListener(this);
                effectPlayer2.start();
            }
        } catch (IOException ex) {
        } catch (IllegalStateException ex) {
        } catch (MediaException ex) {
        } catch (OutOfMemoryError ex) {
        }
    }
    
    /**
     * Only the music slot is closed, whatever value is passed; effect players keep running.
     */
    public final void stopMusic(int sound){
    	if (musicPlayer != null) {
            musicPlayer.close();
            musicPlayer = null;
    }
    
    }

    public final void releaseAll() {
        if (musicPlayer != null) {
            musicPlayer.deallocate();
            musicPlayer.close();
        }
        if (effectPlayer1 != null) {
            effectPlayer1.deallocate();
            effectPlayer1.close();
        }
        if (effectPlayer2 != null) {
            effectPlayer2.deallocate();
            effectPlayer2.close();
        }
        // Clearing the fields makes the next playSound build new players for every slot.
        musicPlayer = null;
        effectPlayer1 = null;
        effectPlayer2 = null;
    }

    public final void playerUpdate(Player player, String string, Object object) {
    }
}
