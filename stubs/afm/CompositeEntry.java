// Stand-in for an AFM composite character under renamed names (see AfmMetrics).
package afm;

import java.util.List;

import entries.EntryHolder;

public class CompositeEntry {
    public List<EntryHolder> parts;
}
