// Stand-in for an archive library's entry reader (library of unknown origin, not served).
package archive;

public class ArchiveEntryReader {
}
