package result;

/**
 * Receives the path of a finished result.
 */
public interface PathResultListener {
    void onPathResult(String path);
}
