// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// fill of a shape that holds its own (an OfficeArt shape): its picture is the fill blip that the property
// reader put in attribute 4110.
package app.layout;

public class DefaultFill extends Fill {
    @Override
    public byte[] getData() {
        return (byte[]) shape.getAttribute(4110);
    }
}
