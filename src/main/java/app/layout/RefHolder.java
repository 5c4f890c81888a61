package app.layout;

/// <summary>
/// Holds a reference and whether it is resolved.
/// </summary>
public final class RefHolder
{
    public Reference ref;
    /**
     * Set by whoever fills ref; this class never updates it.
     */
    public boolean isResolved;
}
