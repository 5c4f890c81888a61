// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// paragraph's properties: its run properties, whether they are given (explicit) or in use (applied), and
// the defaults of its level.
package app.layout;

public class ParagraphProperties {
    public boolean explicit;
    public boolean applied;
    private RunProperties runProperties;
    private ParagraphProperties defaults;

    public RunProperties getRunProperties() {
        if (runProperties == null) {
            runProperties = new RunProperties();
        }
        return runProperties;
    }

    public ParagraphProperties defaults() {
        if (defaults == null) {
            defaults = new ParagraphProperties();
        }
        return defaults;
    }
}
