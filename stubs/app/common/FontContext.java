// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// context that fonts are mapped in, with its settings.
package app.common;

public class FontContext {
    final Object settings;

    public FontContext(Object settings) {
        this.settings = settings;
    }

    public Object getSettings() {
        return settings;
    }
}
