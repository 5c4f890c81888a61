// Stand-in for an archive library's archive file (library of unknown origin, not served).
package archive;

import java.io.EOFException;

public interface ArchiveFile {
    ArchiveEntryReader openEntry(String name) throws EOFException;
}
