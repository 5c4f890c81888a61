// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// gives properties by number.
package app.layout;

public interface PropertyReader {
    Object getProperty(int key);
}
