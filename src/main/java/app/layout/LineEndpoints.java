package app.layout;

/**
 * Pair of line ends with a scale value and a reversed flag.
 */
public final class LineEndpoints {
    /**
     * Plain holder with no behavior. All fields start at Java defaults.
     */
    public boolean reversed;
    public float scale;
    public LineEnd end;
    public LineEnd start;
}
