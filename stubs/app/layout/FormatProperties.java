// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node's direct formatting: properties by number, the effects drawn with it, its format lists and sets
// (own and default), and the link to the element that it inherits from.
package app.layout;

import common.EffectList;
import java.util.HashMap;

public class FormatProperties implements Cloneable {
    private HashMap<Integer, Object> values = new HashMap<>();
    private EffectList effects = new EffectList();
    private FormatList formatList = new FormatList();
    private final FormatList defaultFormatList = new FormatList();
    private FormatSet formatSet = new FormatSet();
    private final FormatSet defaultFormatSet = new FormatSet();
    public ParentLink parentLink;

    public Object get(int id) {
        return values.get(id);
    }

    public boolean contains(int id) {
        return values.containsKey(id);
    }

    public void put(int id, Object value) {
        values.put(id, value);
    }

    public void remove(int id) {
        values.remove(id);
    }

    /** Drops the properties, effects, lists and sets of its own. */
    public void clear() {
        values.clear();
        effects = new EffectList();
        formatList = new FormatList();
        formatSet = new FormatSet();
    }

    public EffectList getEffects() {
        return effects;
    }

    public FormatList getFormatList() {
        return formatList;
    }

    public FormatList getDefaultFormatList() {
        return defaultFormatList;
    }

    public FormatSet getFormatSet() {
        return formatSet;
    }

    public FormatSet getDefaultFormatSet() {
        return defaultFormatSet;
    }

    public ParentLink getParentLink() {
        return parentLink;
    }

    /** A copy with its own properties and effects. */
    public FormatProperties copy() {
        try {
            FormatProperties copy = (FormatProperties) clone();
            copy.values = new HashMap<>(values);
            copy.effects = new EffectList();
            copy.effects.effects.addAll(effects.effects);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
