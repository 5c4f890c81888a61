// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// package (a zip file, read by the JDK): its files by path ("/content.xml").
package app.layout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class OdfPackage {
    public final ValueTable entries = new ValueTable(0);

    public OdfPackage(InputStream in) {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    entries.put(new PackageEntry(new ByteArrayInputStream(zip.readAllBytes())), false,
                            "/" + entry.getName());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
