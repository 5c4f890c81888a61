package completion;

/**
 * Called when a waited-for job is released.
 */
public interface CompletionCallback {
    void release();
}
