package app.layout;

/// <summary> Holds the property bag that backs a format.</summary>
public final class PropertyBagHolder implements StyleSource, Cloneable
{
    /// <summary> Constructs a holder with the <paramref name="defaults"/> as backing store.</summary>
    public PropertyBagHolder(PropertyBag defaults) {
        super();
        // Keeps the given bag itself, not a copy.
        properties = defaults;
    }

    public PropertyBag properties;

    @Override
    public final PropertyBag getProperties()
    {
        return properties;
    }

    @Override
    public final StyleSource copy()
    {
        PropertyBagHolder retval;
        try
        {
            // This cannot throw, since the class implements Cloneable. The clone then gets its own
            // bag copy, and a null bag stays null.
            retval = (PropertyBagHolder)clone();
        }
        catch(CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
        if (properties != null) retval.properties = properties.copy();
        return retval;
    }
}
