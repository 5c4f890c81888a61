// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// word that the table layout is measuring: whether one is open, and the width that it has so far (points).
package app.layout;

public class WordState {
    public boolean inWord;
    public double width;
}
