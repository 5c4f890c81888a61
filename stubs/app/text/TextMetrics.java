// Part of the document engine that app/layout comes from (library of unknown origin, not served): text
// formatting as the layout measures it: a run's font (its name, size in points and Typeface style), or a
// paragraph's indents (points; a negative first-line indent hangs).
package app.text;

public class TextMetrics {
    private final String name;
    private final float size;
    private final int style;
    public double leftIndent;
    public double rightIndent;
    public double firstLineIndent;

    public TextMetrics(String name, float size, int style) {
        this.name = name;
        this.size = size;
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    public int getStyle() {
        return style;
    }

    public double getLeftIndent() {
        return leftIndent;
    }

    public double getRightIndent() {
        return rightIndent;
    }

    public double getFirstLineIndent() {
        return firstLineIndent;
    }
}
