// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// a field's result is built from: the field.
package app.layout;

public abstract class FormulaResult {
    public final BuildState field;

    protected FormulaResult(BuildState field) {
        this.field = field;
    }
}
