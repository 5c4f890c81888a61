// Stand-in for an archive library's entry reader (library of unknown origin, not served): the bytes
// of one entry.
package archive;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ArchiveEntryReader extends FilterInputStream {
    public ArchiveEntryReader(InputStream in) {
        super(in);
    }
}
