// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// figure of a render path: its segments, and whether it closes back to its start.
package app.codec;

import java.util.ArrayList;

public class Subpath {
    public final ArrayList<Segment> segments = new ArrayList<>();
    public boolean closed;
}
