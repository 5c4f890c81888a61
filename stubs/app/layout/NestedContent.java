// Part of the document engine that app/layout comes from (library of unknown origin, not served): content
// nested in a span (a span with none answers null).
package app.layout;

public class NestedContent {
}
