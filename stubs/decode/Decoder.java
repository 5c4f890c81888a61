// Stand-in for a decoding library's decoder (library of unknown origin, not served).
package decode;

public interface Decoder {
}
