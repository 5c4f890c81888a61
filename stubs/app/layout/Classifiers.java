// Part of the document engine that app/layout comes from (library of unknown origin, not served): makes
// the nodes of field-code switch classifiers.
package app.layout;

public class Classifiers {
    public static ClassifierNode nodeFor(Classifier classifier) {
        return new ClassifierNode(classifier);
    }
}
