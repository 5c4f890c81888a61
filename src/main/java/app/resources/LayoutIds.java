/*
 * Fills a shared static map, sized for two entries, by passing two layout ids and their keys to
 * MessageFormatter.putEntries.
 */
package app.resources;

import app.codec.MessageFormatter;

import flc.ast.R;

import java.util.HashMap;

public abstract class LayoutIds {
    public static final HashMap layouts = new HashMap(2);
    static {

        MessageFormatter.putEntries(R.layout.fragment_def_doc_sel, layouts, "layout/fragment_def_doc_sel_0", R.layout.item_def_doc, "layout/item_def_doc_0");
    }
}
