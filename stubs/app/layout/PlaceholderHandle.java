// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// handle of a placeholder: the text that stands for it.
package app.layout;

public class PlaceholderHandle extends Handle {
    public String text;
}
