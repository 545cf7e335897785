package unnamed;

/**
 * Marker interface for the owner passed to SoundPlayer.
 */
public interface Clickable {
}
