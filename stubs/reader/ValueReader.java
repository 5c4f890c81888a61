// Stand-in for a value parser (library of unknown origin) that MultiRoleHandler.lookup reads from:
// one value a line of a text.
package reader;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

public class ValueReader {
    private final BufferedReader in;

    public ValueReader(Reader in) {
        this.in = new BufferedReader(in);
    }

    /** The next value; flags are the parser's options, of which this reader has none. */
    public ParsedValue readValue(int flags) throws EOFException {
        String line;
        try {
            line = in.readLine();
        } catch (IOException e) {
            throw (EOFException) new EOFException(e.getMessage()).initCause(e);
        }
        if (line == null) {
            throw new EOFException("No more values");
        }
        ParsedValue value = new ParsedValue();
        value.text = line;
        return value;
    }
}
