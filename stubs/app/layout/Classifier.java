// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a field-code switch classifier.
package app.layout;

public interface Classifier {
}
