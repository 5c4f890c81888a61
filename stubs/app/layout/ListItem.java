// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// entry of a list kept beside the layout, linked to the entries before and after it.
package app.layout;

public interface ListItem {
    ListItem getNextEntry();

    ListItem getPrevEntry();

    void setNextEntry(ListItem entry);

    void setPrevEntry(ListItem entry);
}
