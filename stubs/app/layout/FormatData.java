// Part of the document engine that app/layout comes from (library of unknown origin, not served): a chart
// part's text format: default run and paragraph properties.
package app.layout;

public class FormatData {
    private RunProperties run;
    private ParagraphProperties paragraph;

    public RunProperties runProperties() {
        if (run == null) {
            run = new RunProperties();
        }
        return run;
    }

    public ParagraphProperties paragraphProperties() {
        if (paragraph == null) {
            paragraph = new ParagraphProperties();
        }
        return paragraph;
    }
}
