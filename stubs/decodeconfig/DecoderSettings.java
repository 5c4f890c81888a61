// Stand-in for a decoding library's settings (library of unknown origin, not served).
package decodeconfig;

public class DecoderSettings {
    public DecoderConfig config;
}
