// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// code page's encoding (.NET's Encoding) as a java.nio Charset, named after its row, that encodes and
// decodes through the first of the row's names (Java name, name, body, header, web) that the JVM supports.
package app.codec;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.UnsupportedCharsetException;

public class CodePageEncoding extends Charset {
    public final CharsetDescriptor descriptor;
    /** The JVM's charset for the row; null when the JVM supports none of its names. */
    protected Charset target;

    public CodePageEncoding(CharsetDescriptor descriptor) {
        super(descriptor.name, null);
        this.descriptor = descriptor;
        for (String name : new String[] {descriptor.javaCharsetName, descriptor.name, descriptor.bodyName,
                descriptor.headerName, descriptor.webName}) {
            if (target == null && Charset.isSupported(name)) {
                target = Charset.forName(name);
            }
        }
    }

    @Override
    public boolean contains(Charset cs) {
        return target != null && target.contains(cs);
    }

    @Override
    public CharsetDecoder newDecoder() {
        return supported().newDecoder();
    }

    @Override
    public CharsetEncoder newEncoder() {
        return supported().newEncoder();
    }

    @Override
    public boolean canEncode() {
        return target != null && target.canEncode();
    }

    private Charset supported() {
        if (target == null) {
            throw new UnsupportedCharsetException(name());
        }
        return target;
    }
}
