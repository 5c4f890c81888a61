// Library code of unknown origin under a renamed name: a node of a singly linked chain (CompactHashSet's
// overflow chains): its value, the next node and the kind of chain that the owner gives.
package app.codec;

public class ResourceLocation {
    public final Object value;
    public final Object next;
    public final int kind;

    public ResourceLocation(Object value, Object next, int kind) {
        this.value = value;
        this.next = next;
        this.kind = kind;
    }
}
