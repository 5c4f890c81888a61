// Part of the document engine that app/layout comes from (library of unknown origin, not served): finds
// resources by their namespace-qualified names ("Namespace.Resources.ChartTypes.xml"): the file of the
// last two parts, beside the anchor class.
package app.layout;

import app.codec.DecodeBuffer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class ResourceTable {
    public DecodeBuffer open(String name, Class<?> anchor) {
        String[] parts = name.split("\\.");
        try (InputStream in = anchor.getResourceAsStream(parts[parts.length - 2] + "." + parts[parts.length - 1])) {
            byte[] bytes = in.readAllBytes();
            DecodeBuffer buffer = new DecodeBuffer(bytes.length);
            buffer.write(bytes, 0, bytes.length);
            return buffer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
