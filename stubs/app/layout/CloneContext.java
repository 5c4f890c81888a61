// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// a deep copy of nodes and their content shares.
package app.layout;

public class CloneContext {
}
