// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// on/off value of WordprocessingML.
package app.layout;

public class OnOffValue {
    public final boolean value;

    public OnOffValue(boolean value) {
        this.value = value;
    }
}
