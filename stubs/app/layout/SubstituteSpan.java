// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// span that shows something in place of what the document holds there (a form field's box or text):
// its type is that of what it shows.
package app.layout;

public abstract class SubstituteSpan extends TextSpan {
    private final int subType;

    protected SubstituteSpan(int subType) {
        this.subType = subType;
    }

    @Override
    public int getSubType() {
        return subType;
    }

    @Override
    public int getType() {
        return getTypeCode();
    }

    /** The width of what it shows: its text in its font. */
    public int getInnerWidth() {
        return getTextWidth();
    }

    public abstract int getAlignment();

    public abstract int getBorderType();

    public abstract int getTypeCode();

    public abstract boolean isSelectable();
}
