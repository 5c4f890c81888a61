// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node with direct formatting.
package app.layout;

public interface FormatHost {
    FormatList getDefaultFormatList();

    FormatList getFormatList();

    FormatSet getDefaultFormatSet();

    FormatSet getFormatSet();

    void clearFormat();

    void setFormatProperty(int id, Object value);

    void removeFormatProperty(int id);

    Object getFormatProperty(int id);
}
