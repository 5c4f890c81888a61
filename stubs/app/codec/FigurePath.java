// The path library's path (see PostScriptOutput): its figures in order.
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class FigurePath {

    public final List<Figure> figures = new ArrayList<>();

    /** Walks the figures and their segments, until the visitor answers false. */
    public void walk(FigureVisitor visitor) {
        for (Figure figure : figures) {
            visitor.startFigure(figure);
            for (Object segment : figure.segments) {
                if (!(segment instanceof LineRun ? visitor.visitLines((LineRun) segment) : visitor.visitCurve((CubicCurve) segment))) {
                    return;
                }
            }
            if (!visitor.endFigure(figure)) {
                return;
            }
        }
    }
}
