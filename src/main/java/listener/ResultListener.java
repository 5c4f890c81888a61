package listener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A result that writes itself to a stream.
 */
public interface ResultListener {
    void write(OutputStream out) throws IOException;
}
