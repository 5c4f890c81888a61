// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// line spacing rule: kind 0 at least, 1 exactly, 2 a multiple of single spacing (12 points).
package app.layout;

public class SpacingRule {
    public final int kind;

    public SpacingRule(int kind) {
        this.kind = kind;
    }
}
