// Part of the document engine that app/layout comes from (library of unknown origin, not served): base
// of the formats that a record was read into.
package app.layout;

import app.codec.FormatRecord;

public abstract class FormatBase {
    public Object record;

    public static FormatRecord copyRecord(FormatRecord record) {
        return record != null ? record.clone() : null;
    }
}
