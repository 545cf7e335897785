package unnamed;

/**
 * Callback receiving an int value.
 */
public interface FrameCallback {
  /**
   * Implementations receive the int supplied by the caller on each call.
   */
  public void onFrame(int i);
}
