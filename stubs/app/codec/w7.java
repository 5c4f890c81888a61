// The path library's path (see o1_2): its figures in order.
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class w7 {

    public final List<t7> figures = new ArrayList<>();

    /** Walks the figures and their segments, until the visitor answers false. */
    public void d(z5 visitor) {
        for (t7 figure : figures) {
            visitor.p(figure);
            for (Object segment : figure.a) {
                if (!(segment instanceof k7 ? visitor.h((k7) segment) : visitor.q((K7) segment))) {
                    return;
                }
            }
            if (!visitor.o(figure)) {
                return;
            }
        }
    }
}
