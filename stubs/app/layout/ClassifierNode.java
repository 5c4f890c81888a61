// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// field-code switch node, made by the classifier of its switches.
package app.layout;

public class ClassifierNode {
    public final Classifier classifier;

    public ClassifierNode(Classifier classifier) {
        this.classifier = classifier;
    }
}
