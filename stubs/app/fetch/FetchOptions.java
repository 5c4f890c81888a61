// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// a resource is fetched: the load context that it is fetched in.
package app.fetch;

public class FetchOptions {
    public Object loadContext;

    public FetchOptions(Object loadContext) {
        this.loadContext = loadContext;
    }
}
