package app.tasks;

/**
 * Marks a callback of a background task.
 */
public interface TaskCallback {
}
