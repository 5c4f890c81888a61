// A path library of unknown origin under renamed names (with R0_2, c6, z5, w7, k7, t7, K7): the
// PostScript output that CurvePathWriter writes a path to, raw text or an operand and its space.
package app.codec;

public abstract class o1_2 {

    public abstract void a(String text);

    public void s(String operand) {
        a(operand);
        a(" ");
    }
}
