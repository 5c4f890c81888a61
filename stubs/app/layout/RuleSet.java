// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// rules that matched one element, per pseudo-element kind, weakest specificity first (rules of equal
// specificity in the order added).
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

public class RuleSet {
    public static final RuleSet EMPTY = new RuleSet();

    private final HashMap<Integer, ArrayList<MatchedRule>> rulesByKind = new HashMap<>();

    public ArrayList<MatchedRule> getRules(int kind) {
        ArrayList<MatchedRule> rules = rulesByKind.get(kind);
        return rules != null ? rules : new ArrayList<>();
    }

    /** Adds the style for those of the selectors that style this kind; none, nothing is added. */
    public void addRule(int kind, ArrayList<SelectorInfo> selectors, Style style) {
        ArrayList<SelectorInfo> ofKind = new ArrayList<>();
        int specificity = 0;
        for (SelectorInfo info : selectors) {
            if (info.pseudoKind == kind) {
                ofKind.add(info);
                specificity = Math.max(specificity, info.specificity);
            }
        }
        if (ofKind.isEmpty()) {
            return;
        }
        ArrayList<MatchedRule> rules = rulesByKind.computeIfAbsent(kind, k -> new ArrayList<>());
        int at = rules.size();
        while (at > 0 && rules.get(at - 1).specificity > specificity) {
            at--;
        }
        rules.add(at, new MatchedRule(ofKind.toArray(new SelectorInfo[0]), style, specificity));
    }
}
