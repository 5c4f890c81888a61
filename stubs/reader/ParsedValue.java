// Stand-in for a value parser's result (library of unknown origin): the text read.
package reader;

public class ParsedValue {
    public String text;
}
