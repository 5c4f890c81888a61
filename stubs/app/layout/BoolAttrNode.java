// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// boolean attribute kept as a node of an XML tree.
package app.layout;

public class BoolAttrNode extends Node {
    public String name;
    public boolean value;
}
