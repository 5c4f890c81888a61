// Part of the document engine that app/layout comes from (library of unknown origin, not served): the base
// of its encoding providers (.NET's EncodingProvider), which give their encodings by code page.
package app.codec;

import java.util.Map;

public abstract class AbstractCharsetProvider {
    /** The provider's encodings, keyed by code page number. */
    public abstract Map buildCharsetMap();
}
