/*
 * Writes PDF text operators into a content stream and tracks the text state already emitted, so
 * that unchanged settings write nothing. A TJ array may be left open between calls. Before another
 * operator is written, closeTextArray ends that array, since operators cannot sit inside it.
 * endText closes the array and then the text object with ET.
 */
package app.codec;

import app.format.NumberFormatter;
import app.layout.CharacterMapper;

public final class PdfTextWriter {
    public Matrix textMatrix;
    public boolean inTextObject;
    public CharacterMapper resources;
    public ContentStream contentStream;
    public FontRegistry.Reference fontRef;
    public boolean textPending;
    public boolean inArray;
    public int pendingGlyphs;

    /**
     * The low 32 bits of bits are reinterpreted as a float and used as the fifth component. The
     * sixth comes from DataUtils.highFloat(bits). A -1 in the fourth slot flips the vertical axis.
     * Italic fonts add a shear in the third slot.
     */
    public static Matrix createTextMatrix(FontInfo info, long bits) {
        float skew = 0.0F;
        if (info.isItalic()) {
            //0.34906584F = (PI / 9)
            //Math.tan(0.34906584F) = 0.363970393
            skew = (float) Math.tan(0.34906584F);
        }

        return new Matrix(1.0F, 0.0F, skew, -1.0F, Float.intBitsToFloat((int)bits), DataUtils.highFloat(bits));
    }

    /**
     * Writes the matrix and the Tm operator, then records the matrix as the current text matrix.
     */
    public final void setTextMatrix(Matrix matrix) {
        this.closeTextArray();
        ContentStream contentStream = this.contentStream;
        contentStream.output.writeMatrix(matrix);
        contentStream.output.write(" ");
        contentStream.output.write("Tm");
        contentStream.output.write(" ");
        this.textMatrix = matrix;
    }

    public final void setTextRenderMode(int mode) {
        CharacterMapper resources = this.resources;
        // Tr is written only when the mode differs from the stored render mode, and the stored
        // mode is then updated, so repeating the call with the same mode writes nothing.
        if (mode != ((TextState) ((TextResources) resources.current).textState).renderMode) {
            this.closeTextArray();
            TextState state = (TextState) ((TextResources) resources.current).textState;
            if (mode != state.renderMode) {
                state.renderMode = mode;
                NumberFormatter provider = Formats.invariant;
                this.contentStream.writeFormatted("{0} Tr", Integer.toString(mode));
            }
        }
    }

    public final void showText(TextStyle style, boolean flag) {
        CharacterMapper resources = this.resources;
        // The style is written only when the current resources report that it differs, so repeated
        // calls with the same style write nothing.
        if (!((TextResources) resources.current).isCurrent(style, flag)) {
            this.closeTextArray();
            ((TextResources) resources.current).apply(style, flag, this.contentStream, this.fontRef);
        }
    }

    public final void closeTextArray() {
        // Glyphs still buffered inside the array are flushed first, so they come before the
        // closing bracket; the pending flags and the glyph count are then reset.
        if (this.textPending) {
            if (this.inArray) {
                ((TextState) ((TextResources) this.resources.current).textState).font.glyphBuffer.flush(this.contentStream.output);
                this.inArray = false;
            }

            ContentWriter output = this.contentStream.output;
            output.write("] TJ");
            output.write(" ");
            this.textPending = false;
            this.pendingGlyphs = 0;
        }
    }

    public final void endText() {
        if (this.inTextObject) {
            this.closeTextArray();
            ContentWriter output = this.contentStream.output;
            output.write("ET");
            output.write(" ");
            this.inTextObject = false;
        }
    }
}
