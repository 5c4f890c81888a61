// Stand-in for a BouncyCastle CMS content interface under a renamed name: content that writes itself.
package signing;

import java.io.IOException;
import java.io.OutputStream;

public interface WritableContent {
    void write(OutputStream out) throws IOException;
}
