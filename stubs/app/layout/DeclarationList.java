// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// declarations in order, at most one per name.
package app.layout;

import java.util.ArrayList;

public class DeclarationList extends ArrayList<Declaration> {
    public Declaration find(String name) {
        for (Declaration declaration : this) {
            if (declaration.name.equals(name)) {
                return declaration;
            }
        }
        return null;
    }
}
