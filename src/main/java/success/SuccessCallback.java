package success;

/**
 * Called when a waited-for job succeeds.
 */
public interface SuccessCallback {
    void onSuccess(Object result);
}
