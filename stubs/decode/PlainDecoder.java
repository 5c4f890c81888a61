// Stand-in for a decoding library's pass-through decoder (library of unknown origin, not served).
package decode;

public class PlainDecoder implements Decoder {
}
