package text;

/**
 * Marks a listener for a text result.
 */
public interface TextResultListener {
}
