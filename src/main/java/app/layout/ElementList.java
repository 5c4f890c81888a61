/*
 * Holds a list of child elements as an element value of kind 2, with a shared empty instance.
 * deepCopy clones this value, gives the copy its own list and fills it through
 * TextAppender.append, so later changes to either list leave the other alone. attachTo stores this
 * list on the target container.
 */
package app.layout;

import app.codec.TextAppender;
import java.util.ArrayList;

public final class ElementList extends ElementValue
{
    /// <summary>Shared instance with an empty element list.</summary>
    public static final ElementList INSTANCE = new ElementList();
    static {
        ElementList el = INSTANCE;
        el.children = new ArrayList<ListElement>();
    }
    public ArrayList<ListElement> children;

    @Override public final Object copyInstance() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override public final ElementValue deepCopy() {
        ElementList copy = (ElementList)copyInstance();
        // clone() leaves the copy sharing this list, so a new one is needed before appending.
        copy.children = new ArrayList<ListElement>();
        for (ListElement child : children)
            TextAppender.append(copy.children, child);
        return copy;
    }

    @Override public final int getKind() { return 2; }
    @Override public final void attachTo(Polymorph.Context polymorphContext) { ((ElementContainer)polymorphContext.target).elementList = this; }
}
