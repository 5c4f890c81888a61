// Stand-in for a value parser's lookup interface (library of unknown origin).
package parsing;

import java.io.EOFException;

import reader.ParsedValue;

public interface ValueLookup {
    ParsedValue lookup(String key) throws EOFException;
}
