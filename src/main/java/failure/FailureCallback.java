package failure;

/**
 * Called when a waited-for job fails.
 */
public interface FailureCallback {
    void onFailed(Exception e);
}
