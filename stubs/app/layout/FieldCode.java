// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// field's code: the runs that it is written in, parsed into tokens (each word after the field's name, with
// the run that holds it).
package app.layout;

import java.util.ArrayList;

public class FieldCode {
    private final NodeRange range;
    public final ArrayList<SymbolToken> tokens = new ArrayList<>();
    private boolean parsed;

    public FieldCode(NodeRange range) {
        this.range = range;
    }

    public void parse() {
        if (parsed) {
            return;
        }
        parsed = true;
        boolean name = true;
        for (ModelNode node : range) {
            if (node instanceof TextRun) {
                for (String word : ((TextRun) node).text.trim().split("\\s+")) {
                    if (!word.isEmpty() && !name) {
                        tokens.add(new SymbolToken(word, new NodeRange(node, node)));
                    }
                    name &= word.isEmpty();
                }
            }
        }
    }
}
