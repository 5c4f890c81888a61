// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// run that breaks the line.
package app.layout;

public class BreakRun extends TextRun {
    public BreakRun(RunProperties properties) {
        super("\u000B", properties);
    }
}
