// Library code of unknown origin under a renamed name (a set-valued node of an expression engine): the base
// of the sets that CompactHashSet is one of.
package app.codec;

public abstract class SetBase {
    /** Whether the set never changes. */
    public abstract boolean isConstant();

    /** Lists the members, the separator between each two. */
    public abstract void appendTo(String separator, StringBuilder output);

    public abstract boolean contains(HashKey key);
}
