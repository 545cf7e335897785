package unnamed;

/**
 * Callback of an ImageButton, receiving the button's action id.
 */
public interface ButtonCallback {

    public void onClick(int actionId);
}
