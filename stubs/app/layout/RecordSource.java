// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// source of records, and the handler that reads it now.
package app.layout;

public class RecordSource {
    public RecordHandler handler;
}
