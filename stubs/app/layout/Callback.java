// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// is told the text of a loaded resource.
package app.layout;

public interface Callback {
    void onLoaded(String text);
}
