// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// resource load's configuration: the node that asks for the resource and the load
// context that it is fetched in.
package app.layout;

public class ResourceRequest {
    private final Object owner;
    public Object loadContext;

    public ResourceRequest(Object owner, Object loadContext) {
        this.owner = owner;
        this.loadContext = loadContext;
    }

    public Object getOwner() {
        return owner;
    }
}
