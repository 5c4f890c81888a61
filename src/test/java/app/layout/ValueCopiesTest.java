/*
 * Checks copying and value semantics of style and property objects. It covers deep copies that
 * must not share mutable state with their source, equality and hashing of a paired effect, fixed
 * defaults, and the unit conversion of opacity. Each copy test changes the copy and then reads the
 * original to show the two are separate.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;

public class ValueCopiesTest {
    /**
     * Starts from a deep copy of the shared ElementList.INSTANCE, so adding children never alters
     * that instance, which must stay empty.
     */
    private static ElementList list(ListElement... children) {
        ElementList l = (ElementList) ElementList.INSTANCE.deepCopy();
        for (ListElement c : children) {
            l.children.add(c);
        }
        return l;
    }

    @Test
    public void shapeStyleSetDeepCopy() {
        ShapeStyleSet set = new ShapeStyleSet();
        set.primary = new ShapeStyle();
        // create(1, 1, 2, 3) yields no transforms, as the original's empty list shows later, even
        // after a transform is added to the copy.
        set.primary.color = ColorTransform.create(1, 1, 2, 3);
        set.tertiary = new ShapeStyle();
        ShapeValue value = new ShapeValue();
        value.value = list(new ListElement());
        set.valueMap = new HashMap();
        set.valueMap.put("fill", value);
        // The copy is changed at every level below: style index, color transforms, the list inside
        // a map value, and the map itself. None of these changes reaches the original.
        ShapeStyleSet copy = set.deepCopy();
        copy.primary.index = 2;
        copy.primary.color.getTransforms().add(new AlphaModifier());
        ((ElementList) ((ShapeValue) copy.valueMap.get("fill")).value).children.clear();
        copy.valueMap.put("line", value);
        assertEquals(0, set.primary.index);
        assertEquals(0, set.primary.color.getTransforms().size());
        assertEquals(1, ((ElementList) value.value).children.size());
        assertEquals(1, set.valueMap.size());
        // Non-null styles are copied as new objects, and null ones stay null.
        assertNotSame(set.tertiary, copy.tertiary);
        assertNull(copy.secondary);
        assertNull(new ShapeStyleSet().deepCopy().valueMap); // a set without values copies as one
    }

    @Test
    public void pairedEffectCopyAndEquality() {
        PairedEffect effect = new PairedEffect();
        // With 0.5 as the first argument, the transform holds one AlphaModifier with value 0.5.
        effect.first = ColorTransform.create(0.5, 1, 2, 3);
        PairedEffect copy = (PairedEffect) effect.copyEffect();
        assertEquals(effect, copy);
        assertEquals(effect.hashCode(), copy.hashCode());
        assertNull(copy.second);
        ((AlphaModifier) copy.first.getTransforms().get(0)).value = 0.25;
        assertEquals(0.5, effect.first.getBaseTransform().value, 0);
        assertNotEquals(effect, copy);
        // Equal transforms cancel out of the hash, leaving the type.
        copy.first = effect.first;
        copy.second = effect.first.copy();
        assertEquals(11, copy.hashCode());
    }

    @Test
    public void elementListCopiesItsListAndAttachesItself() {
        ListElement child = new ListElement();
        ElementList l = list(child);
        // The list is copied but its children are not, so the copy holds the same child object.
        ElementList copy = (ElementList) l.deepCopy();
        copy.children.add(new ListElement());
        assertEquals(1, l.children.size());
        assertSame(child, copy.children.get(0));
        assertEquals(0, ElementList.INSTANCE.children.size());
        Polymorph.Context ctx = new Polymorph.Context();
        ctx.target = new ElementContainer();
        // attachTo stores the list in the context's target container.
        l.attachTo(ctx);
        assertSame(l, ((ElementContainer) ctx.target).elementList);
    }

    @Test
    public void styleHolderCopyOwnsItsBag() {
        PropertyBag bag = new PropertyBag();
        bag.set(0, 1.0);
        PropertyBagHolder holder = new PropertyBagHolder(bag);
        // The copy owns a separate bag, so setting key 0 to 2.0 leaves the source at 1.0. A holder
        // with a null bag copies to one with a null bag.
        StyleSource copy = holder.copy();
        copy.getProperties().set(0, 2.0);
        assertEquals(1.0, bag.getValue(0));
        assertNull(((PropertyBagHolder) new PropertyBagHolder(null).copy()).getProperties());
    }

    @Test
    public void opacityInTenthsOfAPercent() {
        PropertyAccessor a = new PropertyAccessor();
        a.props = new PropertyStore();
        // Opacity is stored in tenths of a percent and truncated: 75.56 becomes 755 under
        // attribute 915 and reads back as 75.5.
        a.setOpacityPercent(75.56, false);
        assertEquals(755, a.props.getAttribute(915));
        assertEquals(75.5, a.getOpacityPercent(), 0);
        // With the second argument true, 120 is clamped to 100. With false, -1 is refused with
        // IllegalArgumentException.
        a.setOpacityPercent(120, true);
        assertEquals(100.0, a.getOpacityPercent(), 0);
        assertThrows(IllegalArgumentException.class, () -> a.setOpacityPercent(-1, false));
    }

    @Test
    public void elementDefaults() {
        // The fixed defaults are: key 17 is an IntValue of 1800, key 14 is Integer.MIN_VALUE, keys
        // 20 and 31 hold distinct objects, and key 28 has no value.
        PropertyBag d = ElementDefaults.DEFAULTS;
        assertEquals(1800, ((IntValue) d.getValue(17)).value);
        assertEquals(Integer.MIN_VALUE, d.getValue(14));
        assertTrue(d.getValue(20) instanceof LineFormat);
        assertNotSame(d.getValue(20), d.getValue(31));
        assertNull(d.getValue(28));
    }
}
