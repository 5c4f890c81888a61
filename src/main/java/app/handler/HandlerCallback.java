package app.handler;

/**
 * Marks a callback that a handler runs.
 */
public interface HandlerCallback {
}
