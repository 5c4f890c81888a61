// The path library's visitor (see o1_2): w7.d hands it each figure's start, its line runs and
// cubic curves, and its end; a false answer stops the walk.
package app.codec;

public interface z5 {

    boolean h(k7 lines);

    boolean o(t7 figure);

    void p(t7 figure);

    boolean q(K7 curve);
}
