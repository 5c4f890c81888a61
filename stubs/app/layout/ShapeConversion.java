// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// conversion of a shape to OfficeArt records; its options: the document, the blips' collector, the
// conversion's context (none for a picture) and the format version written.
package app.layout;

import app.common.FormatVersion;

public class ShapeConversion {
    public static class Options {
        public final DocumentHost document;
        public final BlipCollector blips;
        public final Object context;
        public final FormatVersion version;

        public Options(DocumentHost document, BlipCollector blips, Object context, FormatVersion version) {
            this.document = document;
            this.blips = blips;
            this.context = context;
            this.version = version;
        }
    }
}
