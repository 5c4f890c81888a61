// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// field's error result: its message.
package app.layout;

public class ErrorResult extends FormulaResult {
    public final String message;

    public ErrorResult(BuildState field, String message) {
        super(field);
        this.message = message;
    }
}
