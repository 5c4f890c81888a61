// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element whose inline style is parsed already.
package app.layout;

public interface InlineStyled extends StyledElement {
    Style getInlineStyle();
}
