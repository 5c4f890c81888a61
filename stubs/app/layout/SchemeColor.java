// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour of the document's colour scheme.
package app.layout;

public abstract class SchemeColor extends ColorTransform {
}
