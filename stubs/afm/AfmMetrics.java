// Stand-in for an AFM font-metrics model under renamed names (the shape differs from fontbox's
// FontMetrics: public fields, a by-name map, kern lists by direction), filled by MultiRoleHandler.parse.
package afm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bounds.BoxValue;
import entries.EntryHolder;

public class AfmMetrics {
    public String fontName;
    public String familyName;
    public BoxValue fontBBox;
    public String encodingScheme;
    public String characterSet;
    public float capHeight;
    public float xHeight;
    public float ascender;
    public float descender;
    public float italicAngle;
    public final List<String> comments = new ArrayList<>();
    public final List<CharMetricEntry> charMetrics = new ArrayList<>();
    public final Map<String, CharMetricEntry> charMetricsByName = new HashMap<>();
    public final List<CompositeEntry> composites = new ArrayList<>();
    public final List<EntryHolder> trackKerns = new ArrayList<>();
    public final List<EntryHolder> kernPairs = new ArrayList<>();
    public final List<EntryHolder> kernPairs0 = new ArrayList<>();
    public final List<EntryHolder> kernPairs1 = new ArrayList<>();
}
