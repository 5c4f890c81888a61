// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// style sheets of a document as the cascade reads them; in mode 2 ids are looked up in lower case.
package app.css;

import app.layout.StyleSheet;

public class StyleSheetContext extends StyleSheet {
    public int mode;
}
