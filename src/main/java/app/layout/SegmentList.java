/*
 * An iterable sequence of path segments reporting its root, last segment and closure flags.
 */
package app.layout;

import app.codec.PathSegment;

public interface SegmentList extends Iterable {
    PathRoot getRoot();

    PathSegment getLast();

    boolean isClosed();

    boolean isOpen();

    boolean isCyclic();
}
