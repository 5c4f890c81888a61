// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element that holds a list of child elements.
package app.layout;

public class ElementContainer {
    public ElementList elementList;
}
