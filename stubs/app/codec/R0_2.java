// The path library's PostScript output (see o1_2) that keeps what is written; toString gives it.
package app.codec;

public class R0_2 extends o1_2 {

    private final StringBuilder text = new StringBuilder();

    @Override
    public void a(String value) {
        text.append(value);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
