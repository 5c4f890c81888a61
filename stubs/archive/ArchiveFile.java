// Stand-in for an archive library's archive file (library of unknown origin, not served): a zip file
// whose entries open by name.
package archive;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchiveFile {
    private final ZipFile zip;

    public ArchiveFile(File file) throws IOException {
        zip = new ZipFile(file);
    }

    /** Opens the named entry; an entry that the archive doesn't hold ends the read. */
    public ArchiveEntryReader openEntry(String name) throws EOFException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new EOFException("No entry " + name);
        }
        try {
            return new ArchiveEntryReader(zip.getInputStream(entry));
        } catch (IOException e) {
            throw (EOFException) new EOFException(e.getMessage()).initCause(e);
        }
    }
}
