package unnamed;

/**
 * Receives the text of a server answer.
 */
public interface ResultCallback {

    public void onResult(String result);
}
