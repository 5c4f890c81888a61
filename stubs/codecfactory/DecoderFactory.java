// Stand-in for a decoding library's decoder factory (library of unknown origin, not served).
package codecfactory;

import decode.Decoder;

public interface DecoderFactory {
    Decoder createDecoder();
}
