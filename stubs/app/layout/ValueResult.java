// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// field's result: its value (text, or a list of nodes) and whether it is final.
package app.layout;

public class ValueResult extends FormulaResult {
    public final Object value;
    public final boolean complete;

    public ValueResult(BuildState field, Object value, boolean complete) {
        super(field);
        this.value = value;
        this.complete = complete;
    }
}
