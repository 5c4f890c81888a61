// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's attributes (OfficeArt property ids, and the engine's own from 4096 on) by number, a node's
// settings store. DEFAULTS holds what an attribute that a shape doesn't set reads as: OfficeArt's defaults
// where it has one (geometry 21600 wide and high, wrap distances left and right 114300 EMU, no
// connector style (771: 3), filled and lined), else false, 0 or "".
package app.layout;

public class PropertyTable extends SettingsStore implements PropertyLookup {
    public static final PropertyTable DEFAULTS = new PropertyTable();

    static {
        for (int id : new int[] {120, 443, 508, 945, 950, 954, 958, 1983, 4099, 4100, 4101}) {
            DEFAULTS.put(id, id == 443 || id == 508);
        }
        for (int id : new int[] {4, 136, 138, 320, 321, 322, 323, 771, 900, 901, 902, 903, 911, 912, 914, 1988, 1989,
                4096, 4097, 4098, 4102, 4124, 4143, 4144, 4145, 4146, 4154}) {
            DEFAULTS.put(id, id == 322 || id == 323 ? 21600 : id == 900 || id == 902 ? 114300 : id == 771 ? 3 : 0);
        }
        for (int id : new int[] {4129, 4130, 4131, 4132}) {
            DEFAULTS.put(id, 0.0);
        }
        for (int id : new int[] {896, 897, 898, 909, 4120, 4157}) {
            DEFAULTS.put(id, "");
        }
    }

    public boolean contains(int id) {
        return values.containsKey(id);
    }

    /** The value as it was stored, or null. */
    public Object getRaw(int id) {
        return values.get(id);
    }

    /** The value that the table holds, else the default. */
    @Override
    public Object getValue(int id) {
        return values.containsKey(id) || this == DEFAULTS ? values.get(id) : DEFAULTS.getValue(id);
    }

    public void put(int id, Object value) {
        values.put(id, value);
    }

    /** The entry of the id (a blip store's blip), or null. */
    public PropertyEntry find(int id) {
        return values.containsKey(id) ? new PropertyEntry(id, values.get(id)) : null;
    }

    public PropertyTable copy() {
        PropertyTable copy = new PropertyTable();
        copy.values.putAll(values);
        return copy;
    }
}
