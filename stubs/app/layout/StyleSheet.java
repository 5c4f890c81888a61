// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// style sheet's rules: those with selectors in sheet order, and those for one element id by id.
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

public class StyleSheet {
    public RuleGroup[] ruleGroups = new RuleGroup[0];
    public HashMap<String, ArrayList<Style>> rulesById = new HashMap<>();
}
