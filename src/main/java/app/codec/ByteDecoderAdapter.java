package app.codec;

/**
 * Adapts a NamedCharset to ByteDecoder by passing every decode call straight through.
 */
public final class ByteDecoderAdapter extends ByteDecoder
{
    public final NamedCharset decoder;

    public ByteDecoderAdapter(NamedCharset decoder)
    {
        this.decoder = decoder;
    }

    @Override
    public final String decode(byte[] bytes)
    {
        return decoder.decodeBytes(bytes);
    }
}
