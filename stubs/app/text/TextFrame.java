// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// frame of an element's text in the text layout.
package app.text;

public class TextFrame {
}
