// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// linked picture: the file that it is read from.
package app.layout;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LinkedImage {
    public final String path;

    public LinkedImage(String path) {
        this.path = path;
    }

    public byte[] readBytes() {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
