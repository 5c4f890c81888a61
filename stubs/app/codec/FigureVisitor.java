// The path library's visitor (see PostScriptOutput): FigurePath.walk hands it each figure's start, its
// line runs and cubic curves, and its end; a false answer stops the walk.
package app.codec;

public interface FigureVisitor {

    boolean visitLines(LineRun lines);

    boolean endFigure(Figure figure);

    void startFigure(Figure figure);

    boolean visitCurve(CubicCurve curve);
}
