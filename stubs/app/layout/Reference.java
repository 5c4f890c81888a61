// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// reference to another part of the document, which a holder resolves.
package app.layout;

public class Reference {
}
