// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// frame that shows an embedded OLE object: the object, the picture shown for it, its attributes (its page
// is its own size) and its document's environment.
package app.layout;

import app.embed.OleObject;

public class FrameShape {
    public final SettingsStore settings = new SettingsStore();
    private final OleObject oleObject;
    private final DocumentEnvironment context;
    private final StorageAccess storage = new StorageAccess();

    public FrameShape(OleObject oleObject, DocumentEnvironment context) {
        this.oleObject = oleObject;
        this.context = context;
    }

    public OleObject getOleObject() {
        return oleObject;
    }

    public StorageAccess getStorage() {
        return storage;
    }

    public DocumentEnvironment getContext() {
        return context;
    }

    public double getPageWidth() {
        Object width = settings.get(4131);
        return width != null ? (Double) width : Double.NaN;
    }

    public double getPageHeight() {
        Object height = settings.get(4132);
        return height != null ? (Double) height : Double.NaN;
    }
}
