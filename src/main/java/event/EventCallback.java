package event;

/**
 * Marks a receiver of ad events.
 */
public interface EventCallback {
}
