// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// condition that a selector may be bound to (such as a namespace); a constrained one that is not
// satisfied lets its selector match nothing.
package app.layout;

public class SelectorCondition {
    final boolean constrained;
    final boolean satisfied;

    public SelectorCondition(boolean constrained, boolean satisfied) {
        this.constrained = constrained;
        this.satisfied = satisfied;
    }

    public boolean isConstrained() {
        return constrained;
    }

    public boolean isSatisfied() {
        return satisfied;
    }
}
