// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// links that a span carries (none for plain spans).
package app.layout;

public class LinkInfo {
}
