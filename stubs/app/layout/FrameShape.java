// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// frame that shows an embedded OLE object (a drawing shape of node type 18): the object, the picture shown
// for it, its attributes (its settings; its page is its own size) and its document's environment.
package app.layout;

import app.embed.OleObject;

public class FrameShape extends DrawingShape {
    public final SettingsStore settings = attributes;
    private final OleObject oleObject;
    private final DocumentEnvironment context;
    private final ImageData storage = new ImageData();

    public FrameShape(OleObject oleObject, DocumentEnvironment context) {
        super(null, (byte) 1);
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

    // A frame in a document's tree, its picture and whether its object is shown live.
    public boolean active;

    @Override
    public int getNodeType() {
        return 18;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public ImageData getImageData() {
        return storage;
    }

    public boolean hasPicture() {
        return storage.hasImage() || storage.source != null;
    }

    /** Whether the picture is kept in the document rather than linked. */
    public boolean isEmbedded() {
        return storage.source == null;
    }
}
