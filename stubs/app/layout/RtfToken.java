// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// control word as the RTF reader hands it on: the word with its backslash, and its numeric parameter.
package app.layout;

public class RtfToken {
    private final String word;
    private final int parameter;

    public RtfToken(String word, int parameter) {
        this.word = word;
        this.parameter = parameter;
    }

    public String getWord() {
        return word;
    }

    public int getParameter() {
        return parameter;
    }
}
