// Part of the document engine that app/layout comes from (library of unknown origin, not served): the text
// of a PDF content stream as it is written: operators, operands and matrices.
package app.codec;

public class ContentWriter {
    private final StringBuilder text = new StringBuilder();

    public void write(String s) {
        text.append(s);
    }

    /** The matrix's six numbers as operands, one space between each two. */
    public void writeMatrix(Matrix matrix) {
        for (int i = 0; i < 6; i++) {
            write(i == 0 ? "" : " ");
            write(Formats.formatNumber(matrix.elements[i]));
        }
    }

    /** What has been written. */
    @Override
    public String toString() {
        return text.toString();
    }
}
