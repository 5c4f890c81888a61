// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// runs in one font slot are marked: mode 0 not at all, 1 by colour, 2 to 7 also with bold off,
// italic off, highlighted (4, 5), underlined (6) or with another underline (7); color "#rrggbb" or
// blank for the font's palette colour.
package app.layout;

public class FontColorRule {
    public int mode;
    public String color;

    public FontColorRule(int mode, String color) {
        this.mode = mode;
        this.color = color;
    }
}
