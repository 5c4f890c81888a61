// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// turns the logical start margin or padding into the left one (the right one in right-to-left text).
package app.layout;

public class MarginFixer {
    public int flags;

    public static void convertStart(DeclarationBuilder builder, String startName, String property) {
        Declaration start = builder.items.find(startName);
        if (start != null) {
            Declaration direction = builder.items.find("direction");
            boolean rightToLeft = direction != null && direction.value.contains(new Keyword("rtl"));
            builder.remove(startName);
            builder.add(new Declaration(property + (rightToLeft ? "-right" : "-left"), start.value, start.important));
        }
    }
}
