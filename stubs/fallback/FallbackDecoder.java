// Stand-in for a decoding library's fallback decoder (library of unknown origin, not served).
package fallback;

import decode.Decoder;

public class FallbackDecoder implements Decoder {
    public final int mode;

    public FallbackDecoder(int mode) {
        this.mode = mode;
    }
}
