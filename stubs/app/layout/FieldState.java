// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// export's field state, which names the automatic style that the text being written takes.
package app.layout;

public class FieldState {
    private final String styleName;

    public FieldState(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleName() {
        return styleName;
    }
}
