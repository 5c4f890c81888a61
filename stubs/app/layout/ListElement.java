// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// item of an element list.
package app.layout;

public class ListElement {
}
