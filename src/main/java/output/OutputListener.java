package output;

/**
 * Marks a listener for a job's output.
 */
public interface OutputListener {
}
