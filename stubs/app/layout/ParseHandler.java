// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// a parser hands what it reads to: the text that waits to be loaded, and the style sheet in use.
package app.layout;

import app.util.ResourceUri;

public interface ParseHandler {
    void emitPendingText();

    ResourceUri getStyleSheet();
}
