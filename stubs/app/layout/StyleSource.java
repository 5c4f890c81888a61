// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// holds the property bag behind a format.
package app.layout;

public interface StyleSource {
    PropertyBag getProperties();

    StyleSource copy();
}
