package app.layout;

/**
 * Base for objects that can produce an independent deep copy of themselves.
 */
public abstract class DeepCopyable {
    /** Return a deep copy of {@code this}. */
    public abstract DeepCopyable deepCopy();
}
