package document.font;

/**
 * Font descriptor dictionary with cached flags.
 */
public final class FontDescriptor implements a1.b_2
{
    public final V0.c dictionary;
    public int flags;

    /**
     * Creates a new font descriptor.
     */
    public FontDescriptor()
    {
        // -1 means flags have not been read yet. They are loaded lazily from the dictionary, with
        // 0 when the entry is absent.
        flags = -1;
        dictionary = new V0.c();
        dictionary.i(V0.g_2.y2, V0.g_2.O);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final V0.b_2 a()
    {
        return dictionary;
    }

    public final boolean hasFlag(int bit)
    {
        if (flags == -1)
        {
            flags = dictionary.d(V0.g_2.H, 0);
        }
        // bit is a mask, so any overlapping bit counts as set.
        return (bit & flags) != 0;
    }
}
