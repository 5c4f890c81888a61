// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// a colour is computed in (the document's colour scheme).
package app.layout;

public class ColorContext {
}
