// Part of the document engine that app/layout comes from (library of unknown origin, not served): where
// a style comes from, weakest first: the user agent's defaults, then the document's author.
package app.layout;

public enum Origin {
    USER_AGENT,
    AUTHOR
}
