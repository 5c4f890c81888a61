package holder;

import compress.CompressEngine;

/**
 * Holds the one CompressEngine that the video screens share.
 */
public class CompressEngineHolder {
    public static final CompressEngine engine = new CompressEngine();
}
