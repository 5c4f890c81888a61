/*
 * Extends XmlWriter with conditional writers that emit an element or attribute only when its value
 * is set, non-empty, not inherited or different from a default. Attribute values go through
 * writeAttributeValue and element values through writeValue, both choosing a format by the value's
 * runtime type and throwing IllegalStateException on any other type. Element helpers put the value
 * in a "val" attribute that carries the element's own namespace prefix. Booleans are written as
 * on/off or true/false depending on useOnOff, which is fixed at construction. The node, section,
 * style and object hooks throw until a subclass overrides them.
 */
package app.layout;

import app.codec.NamedCharset;
import app.codec.DataStream;
import app.codec.Dimension;
import app.codec.Formats;
import app.codec.NumberTables;
import app.codec.RegexWrapper;
import app.codec.StringUtil;
import app.codec.UnitValue;
import app.format.NumberFormatter;

/**
 * XmlWriter subclass with helpers for writing Open XML elements and attributes.
 */
public class XmlElementWriter
		extends XmlWriter
{
	public int level;
	/**
	 * Selects "on"/"off" over "true"/"false" in writeBooleanAttribute and writeOnOffIfTrue.
	 */
	public final boolean useOnOff;

	public XmlElementWriter(DataStream stream, NamedCharset encoding, boolean indent, boolean useOnOff)
	{
		super(stream, encoding, indent);
		this.useOnOff = useOnOff;
	}

	/**
	 * Each of these hooks throws UnsupportedOperationException, so a subclass must override any
	 * hook its callers reach.
	 */
	public void writeNode()
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeChild(DocNode child, int childType)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeSection(DocSection section, int sectionType)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeNodeStart(DocNode node, int nodeType)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeStyle(DocStyle style, int styleType)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeObject(DocObject object, String name, int objectType)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeNodeEnd(DocNode node, int nodeType)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	// Starts the element and writes all attribute pairs when at least one value is set.
	public final boolean writeAttributesIfAny(String name, Object... attrsWithValues)
	{
		// Arguments alternate name, value; an odd trailing argument is dropped by the integer
		// division.
		int pairCount = attrsWithValues.length / 2;
		int dataStart = 0;
		for (int i = 0; i < pairCount; i++)
		{
			Object value = attrsWithValues[i * 2 + 1];
			// A value counts as set when it is non-null and not the empty string; for ("w:a",
			// null, "w:b", 5) pair 1 triggers the element and then both pairs are passed on, with
			// the null one skipped by writeAttributeValue.
			if (value != null && (!(value instanceof String) || !"".equals((String) value)))
			{
				startElement(name);
				for (; dataStart < pairCount; dataStart++)
				{
					int offset = dataStart * 2;
					String attrName = (String) attrsWithValues[offset];
					writeAttributeValue(attrsWithValues[offset + 1], attrName);
				}
				// The element is left open so the caller can add content; writeElement closes it
				// straight away.
				return true;
			}
		}
		return false;
	}

	public final void writeChildrenIfAny(String name, Object... childPairs)
	{
		int pairCount = childPairs.length / 2;
		boolean hasContent = false;
		for (int i = 0; i < pairCount; i++)
		{
			// Every odd slot must hold an ElementValue or null, otherwise the cast throws
			// ClassCastException.
			ElementValue order = (ElementValue) childPairs[i * 2 + 1];
			if (order != null && !order.isInherited())
			{
				hasContent = true;
				break;
			}
		}
		if (!hasContent)
		{
			return;
		}

		// Only after a child with a non-inherited value is found is the wrapper opened;
		// writeChildIf filters each child again, so null or inherited ones are left out inside it.
		startElement(name);
		for (int i = 0; i < pairCount; i++)
		{
			int offset = i * 2;
			writeChildIf((String) childPairs[offset], (ElementValue) childPairs[offset + 1]);
		}
		endElement(false);
	}

	public final void writeElement(String name, Object... valuesAndAttrs)
	{
		if (writeAttributesIfAny(name, valuesAndAttrs))
		{
			endElement(false);
		}
	}

	public final void writeAttributeOr(String name, Object value, Object defaultValue)
	{
		writeAttributeValue(value != null ? value : defaultValue, name);
	}

	public boolean hasContent()
	{
		return false;
	}

	public void writeContent(ContentElement element)
	{
	}

	public void writeValueChild(String name, ElementValue value)
	{
	}

	public final void writeChildIf(String name, ElementValue value)
	{
		if (value != null && !value.isInherited())
		{
			// A nil value is always written as w:val="nil" whatever the element's prefix; other
			// values go to writeValueChild, which does nothing unless overridden.
			if (value.nil)
			{
				writeElement(name, "w:val", "nil");
				return;
			}
			writeValueChild(name, value);
		}
	}

	// Writes the element with a "val" attribute carrying the element's namespace prefix.
	public final void writeValueIf(String name, String value)
	{
		if (StringUtil.hasText(value))
		{
			startElement(name);
			StringBuilder attrName = new StringBuilder();
			int colon = name.indexOf(':');
			// A colon at index 0 or no colon gives no prefix, so "w:jc" gets "w:val" while "jc"
			// gets "val".
			String prefix = colon > 0 ? name.substring(0, colon + 1) : "";
			writeAttribute(attrName.append(prefix).append("val").toString(), value);
			endElement(false);
		}
	}

	public final void writeBool(String name, boolean value)
	{
		if (value)
		{
			writeSimpleElement(name, null);
		}
	}

	public final void writeIntIfPositive(int value, String name)
	{
		// Zero and negative values are omitted.
		if (value > 0)
		{
			NumberFormatter format = Formats.invariant;
			writeValueIf(name, Integer.toString(value));
		}
	}

	/**
	 * True writes the bare element, false writes val="off"; writeOnOffElement below writes "on" or
	 * "off" in both cases instead.
	 */
	public void writeBooleanElement(String name, boolean value)
	{
		if (value)
		{
			writeSimpleElement(name, null);
		}
		else
		{
			writeValueIf(name, "off");
		}
	}

	public void writeOnOffElement(String name, boolean value)
	{
		writeValueIf(name, value ? "on" : "off");
	}

	public final void writeIntElement(int value, String name)
	{
		NumberFormatter format = Formats.invariant;
		writeValueIf(name, Integer.toString(value));
	}

	public final void writeStringIf(String name, String value)
	{
		// Unlike writeValueIf, only null is skipped here, so an empty string still produces the
		// element.
		if (value != null)
		{
			startElement(name);
			StringBuilder valName = new StringBuilder();
			int colon = name.indexOf(':');
			String prefix = colon > 0 ? name.substring(0, colon + 1) : "";
			writeAttribute(valName.append(prefix).append("val").toString(), value);
			endElement(false);
		}
	}

	public final void writeIntIfDifferent(int value, int defaultValue, String name)
	{
		if (value != defaultValue)
		{
			writeIntElement(value, name);
		}
	}

	public final void writeAttributeValue(Object value, String attrName)
	{
		if (value == null)
		{
			return;
		}
		// Strings go through writeAttributeIfSet, Integer, Long and Double through decimal
		// formatting, Boolean and OnOffValue through writeBooleanAttribute, and UnitValue and
		// Dimension through their unit formatting.
		if (value instanceof String)
		{
			writeAttributeIfSet(attrName, (String) value);
		}
		else if (value instanceof Integer)
		{
			writeIntAttribute((Integer) value, attrName);
		}
		else if (value instanceof Long)
		{
			long longValue = (Long) value;
			NumberFormatter format = Formats.invariant;
			int[] prec = NumberTables.values;
			writeAttribute(attrName, Long.toString(longValue));
		}
		else if (value instanceof Double)
		{
			writeDoubleAttribute((Double) value, attrName);
		}
		else if (value instanceof Boolean)
		{
			writeBooleanAttribute(attrName, (Boolean) value);
		}
		else if (value instanceof OnOffValue)
		{
			writeBooleanAttribute(attrName, ((OnOffValue) value).value);
		}
		else if (value instanceof UnitValue)
		{
			writeAttributeIfSet(attrName, Units.format((UnitValue) value));
		}
		else if (value instanceof Dimension)
		{
			writeMeasure((Dimension) value, attrName);
		}
		else
		{
			throw new IllegalStateException("Unknown object type in WriteAttribute method.");
		}
	}

	public final void writeValue(Object value, String name)
	{
		if (value == null)
		{
			return;
		}
		// Only Boolean, String, Integer and UnitValue are accepted here; a Long or Double throws,
		// unlike in writeAttributeValue.
		if (value instanceof Boolean)
		{
			writeBooleanElement(name, (Boolean) value);
		}
		else if (value instanceof String)
		{
			writeValueIf(name, (String) value);
		}
		else if (value instanceof Integer)
		{
			writeIntElement((Integer) value, name);
		}
		else if (value instanceof UnitValue)
		{
			writeValueIf(name, Units.format((UnitValue) value));
		}
		else
		{
			throw new IllegalStateException("Unknown object type in the WriteVal method.");
		}
	}

	public final void writeMeasure(Dimension measure, String name)
	{
		// A dimension whose unit type is 2 is normalized before formatting; all others are
		// formatted as they are.
		writeAttributeIfSet(name, Formats.formatDimension(measure.getUnitType() == 2L ? measure.normalize() : measure));
	}

	public final void writeAttributeIfSet(String name, String value)
	{
		if (StringUtil.hasText(value))
		{
			writeAttribute(name, value);
		}
	}

	public final void writePairAttribute(String name, String first, String second)
	{
		// The joined text has commas trimmed, so first "1" with an empty second gives "1," and is
		// written as "1".
		writeAttributeIfSet(name, StringUtil.trim(',', StringUtil.format("{0},{1}", first, second)));
	}

	public final void writeTripleAttribute(String name, String first, String second, String third)
	{
		writeAttributeIfSet(name, StringUtil.trim(',', StringUtil.format("{0},{1},{2}", first, second, third)));
	}

	public final void writeAttributeIfChanged(String name, String value, String defaultValue)
	{
		// Skipped when the value equals the default.
		if (!StringUtil.areEqual(value, defaultValue))
		{
			writeAttributeIfSet(name, value);
		}
	}

	public final void writeIntIfNonZero(int value, String name)
	{
		if (value != 0)
		{
			writeIntAttribute(value, name);
		}
	}

	public final void writeDoubleAttribute(double d, String name)
	{
		writeAttribute(name, Formats.formatDouble(d));
	}

	public void writeBooleanAttribute(String name, boolean value)
	{
		if (this.useOnOff)
		{
			writeAttribute(name, value ? "on" : "off");
		}
		else
		{
			writeAttribute(name, value ? "true" : "false");
		}
	}

	public void writeOnOffIfTrue(String name, boolean flag)
	{
		// Writes only when the flag is true; false writes nothing instead of "off" or "false".
		if (flag)
		{
			writeAttribute(name, this.useOnOff ? "on" : "true");
		}
	}

	public final void writeBorders(String elementName, Length top, Length left,
			Length bottom, Length right, boolean useLogicalEdges)
	{
		// With all four edges null no element is written; otherwise only the non-null edges appear
		// inside it.
		if (top == null && left == null && bottom == null && right == null)
		{
			return;
		}
		startElement(elementName);
		writeBorder("w:top", top, useLogicalEdges);
		// Logical mode renames left and right to start and end, and the same flag is passed to
		// writeWidth as its scaled argument, so it also switches widths to pt or % text.
		writeBorder(useLogicalEdges ? "w:start" : "w:left", left, useLogicalEdges);
		writeBorder("w:bottom", bottom, useLogicalEdges);
		writeBorder(useLogicalEdges ? "w:end" : "w:right", right, useLogicalEdges);
		endElement(false);
	}

	public final void writeBorder(String name, Length border, boolean useLogicalEdges)
	{
		if (border == null)
		{
			return;
		}
		writeWidth(name, border.value, border.type, useLogicalEdges);
	}

	// Type 1 is "auto", 2 is "pct" (fiftieths of a percent), 3 is "dxa".
	public final void writeWidth(String name, int value, int type, boolean scaled)
	{
		String text;
		if (scaled)
		{
			// For type 2 the value is divided by 50 and rounded to three decimals, so 5000 becomes
			// "100%"; other types are converted through the Units factors and written in points.
			if (type == 2)
			{
				text = Formats.formatRounded(value / 50.0, 3) + "%";
			}
			else
			{
				double d = value / Units.factor(7);
				text = Formats.formatNumber(Units.factor(2) * d) + "pt";
			}
		}
		else
		{
			NumberFormatter format = Formats.invariant;
			// Unscaled widths are written as the raw integer.
			text = Integer.toString(value);
		}
		RegexWrapper pattern = XmlPatterns.pattern;
		// Any type other than 1, 2 or 3 maps to an empty w:type value.
		writeElement(name, "w:w", text, "w:type", type != 1 ? type != 2 ? type != 3 ? "" : "dxa" : "pct" : "auto");
	}

	public final void writeUnsignedLong(int value, String name)
	{
		NumberFormatter format = Formats.invariant;
		// Masking reads the int as unsigned, so -1 is written as "4294967295".
		writeAttribute(name, Long.toString(value & 0xFFFFFFFFL));
	}

	public final void writeIntAttribute(int value, String name)
	{
		NumberFormatter format = Formats.invariant;
		writeAttribute(name, Integer.toString(value));
	}
}
