package app.codec;

/**
 * Adapts a Charset2 to ByteDecoder by passing every decode call straight through.
 */
public final class ByteDecoderAdapter extends ByteDecoder
{
    public final Charset2 decoder;

    public ByteDecoderAdapter(Charset2 decoder)
    {
        this.decoder = decoder;
    }

    @Override
    public final String decode(byte[] bytes)
    {
        return decoder.decodeBytes(bytes);
    }
}
