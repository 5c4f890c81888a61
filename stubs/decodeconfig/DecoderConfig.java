// Stand-in for a decoding library's configuration (library of unknown origin, not served).
package decodeconfig;

public class DecoderConfig {
    public int mode;
    public Object source;
}
