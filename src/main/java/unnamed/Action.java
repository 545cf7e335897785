package unnamed;

/**
 * Action run by a command or a back key.
 */
public interface Action {

    public void execute();
}
