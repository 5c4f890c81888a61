// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a node of the document model.
package app.layout;

public class Node2 {
}
