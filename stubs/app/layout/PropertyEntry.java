// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// entry of a property table: its id and value (in a blip store, the blip).
package app.layout;

public class PropertyEntry {
    public final int id;
    public final BlobValue blob;

    public PropertyEntry(int id, Object value) {
        this.id = id;
        this.blob = value instanceof BlobValue ? (BlobValue) value : null;
    }
}
