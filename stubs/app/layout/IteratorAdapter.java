// Part of the document engine that app/layout comes from (library of unknown origin, not served): a Java
// iterator over an enumerator.
package app.layout;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IteratorAdapter implements Iterator<Object> {
    public final Enumerator inner;
    private Boolean hasNext;

    public IteratorAdapter(Enumerator inner) {
        this.inner = inner;
    }

    @Override
    public boolean hasNext() {
        if (hasNext == null) {
            hasNext = inner.moveNext();
        }
        return hasNext;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasNext = null;
        return inner.current();
    }
}
