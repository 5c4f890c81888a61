// Stand-in for a value parser (library of unknown origin) that MultiRoleHandler.lookup reads from.
package reader;

import java.io.EOFException;

public interface ValueReader {
    ParsedValue readValue(int flags) throws EOFException;
}
