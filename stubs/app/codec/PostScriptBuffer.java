// The path library's PostScript output (see PostScriptOutput) that keeps what is written; toString gives it.
package app.codec;

public class PostScriptBuffer extends PostScriptOutput {

    private final StringBuilder text = new StringBuilder();

    @Override
    public void write(String value) {
        text.append(value);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
