// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// an editor holds a text node by.
package app.layout;

public class Handle {
}
