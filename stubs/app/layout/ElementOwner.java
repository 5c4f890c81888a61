// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// owns an element.
package app.layout;

public class ElementOwner {
}
