// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// OfficeArt property table record (OfficeArtFOPT): its properties in order.
package app.layout;

public class ArtRecord {
    public final RawPropertyList properties = new RawPropertyList();
}
