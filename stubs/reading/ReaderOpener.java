// Stand-in for an archive library's reader factory (library of unknown origin, not served).
package reading;

import java.io.EOFException;

import archive.ArchiveEntryReader;

public interface ReaderOpener {
    ArchiveEntryReader openReader(String name) throws EOFException;
}
