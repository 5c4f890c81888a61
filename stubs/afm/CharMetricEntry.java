// Stand-in for an AFM character metric under renamed names (see AfmMetrics).
package afm;

import java.util.List;

import entries.EntryHolder;

public class CharMetricEntry {
    public String name;
    public float width;
    public List<EntryHolder> ligatures;
}
