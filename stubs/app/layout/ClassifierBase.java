// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// base of the field-code switch classifiers: classify gives a switch's kind, 0 for one it does not know.
package app.layout;

public abstract class ClassifierBase {
    public abstract int classify(String keyword);

    /** A classifier has no node of its own unless it makes one. */
    public ClassifierNode createNode() {
        return null;
    }
}
