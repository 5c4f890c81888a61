// Part of the document engine that app/layout comes from (library of unknown origin, not served): options
// by code, each on or off; an option may be listed without a value yet.
package app.layout;

import java.util.HashMap;

public class OptionSet {
    private final HashMap<Integer, Boolean> options = new HashMap<>();

    /** Whether the option is listed, with a value or without. */
    public boolean contains(int option) {
        return options.containsKey(option);
    }

    /** Whether the option has a value. */
    public boolean isSet(int option) {
        return options.get(option) != null;
    }

    public void set(int option, Boolean value) {
        options.put(option, value);
    }
}
