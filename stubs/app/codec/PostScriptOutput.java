// A path library of unknown origin (with PostScriptBuffer, PostScriptNumber, FigureVisitor, FigurePath,
// LineRun, Figure, CubicCurve): the PostScript output that CurvePathWriter writes a path to, raw text or
// an operand and its space.
package app.codec;

public abstract class PostScriptOutput {

    public abstract void write(String text);

    public void writeOperand(String operand) {
        write(operand);
        write(" ");
    }
}
