/*
 * Wraps a font descriptor dictionary, typed as FontDescriptor at creation, with an int cache of
 * its Flags entry that callers must update alongside the dictionary.
 */
package document.font;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

/**
 * Font descriptor dictionary with cached flags.
 */
public final class FontDescriptor implements COSObjectable
{
    public final COSDictionary dictionary;
    public int flags;

    /**
     * Creates a new font descriptor.
     */
    public FontDescriptor()
    {
        // -1 marks the cache as not yet read from the dictionary.
        flags = -1;
        dictionary = new COSDictionary();
        dictionary.setItem(COSName.TYPE, COSName.FONT_DESC);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final COSBase getCOSObject()
    {
        return dictionary;
    }

    public final boolean hasFlag(int bit)
    {
        if (flags == -1)
        {
            // An absent Flags entry reads as 0, so on a fresh descriptor hasFlag(4) is false.
            flags = dictionary.getInt(COSName.FLAGS, 0);
        }
        return (bit & flags) != 0;
    }
}
