package unnamed;

/**
 * Callback of an alert's commands: its own label confirms, any other command cancels.
 */
public interface GameWorld {

    public void onConfirm();

    public void onCancel();
}
