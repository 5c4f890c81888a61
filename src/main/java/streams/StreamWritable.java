package streams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Content that writes itself to a stream.
 */
public interface StreamWritable {
    void write(OutputStream out) throws IOException;
}
