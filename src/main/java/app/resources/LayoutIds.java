package app.resources;

import app.codec.MessageFormatter;

import java.util.HashMap;

public abstract class LayoutIds {
    /**
     * Initial capacity 2 matches the two id and name pairs added below.
     */
    public static final HashMap layouts = new HashMap(2);
    static {

        MessageFormatter.putEntries(2131492991, layouts, "layout/fragment_def_doc_sel_0", 2131493161, "layout/item_def_doc_0");
    }
}
