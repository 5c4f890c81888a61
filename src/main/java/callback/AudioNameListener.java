package callback;

/**
 * Listener of AudioNameDialog; the dialog reaches the screen through the ActivityListener that
 * implements it.
 */
public interface AudioNameListener {
}
