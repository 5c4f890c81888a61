// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// attaching element values to the element that they belong to.
package app.layout;

public class Polymorph {
    /** The element that values attach to. */
    public static class Context {
        public Object target;
    }
}
