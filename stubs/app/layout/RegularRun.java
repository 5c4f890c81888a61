// Part of the document engine that app/layout comes from (library of unknown origin, not served): a run
// of text in a paragraph; with no properties given, it has empty ones.
package app.layout;

public class RegularRun extends TextRun {
    public RegularRun(RunProperties properties) {
        super(null, properties != null ? properties : new RunProperties());
    }
}
