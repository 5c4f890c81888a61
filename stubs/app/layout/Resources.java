// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// table that the engine's resources are found through.
package app.layout;

public class Resources {
    public static final ResourceTable DEFAULT = new ResourceTable();
}
