// Part of the document engine that app/layout comes from (library of unknown origin, not served): which
// children a container takes: any node but a section.
package app.layout;

public class ChildRules {
    public boolean accepts(ModelNode child) {
        return child.getNodeType() != 2;
    }
}
