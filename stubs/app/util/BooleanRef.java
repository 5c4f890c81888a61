// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// boolean that a method hands back through its argument.
package app.util;

public class BooleanRef {
    public boolean value;
}
