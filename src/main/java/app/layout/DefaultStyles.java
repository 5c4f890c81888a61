package app.layout;

import app.codec.MathUtil;
import app.codec.RgbColor;
import app.codec.StyleIterator;
import app.model.FontFormat;

/**
 * Fallback declarations that fillTextStyle copies into any run style lacking them.
 */
public abstract class DefaultStyles {
    public static final StyleMap defaults;

    static {
        StyleMap styleMap = new StyleMap();
        defaults = styleMap;
        styleMap.setColor("color", RgbColor.BLACK);
        styleMap.setKeyword("display", "inline");
        styleMap.setFontFamily("Times New Roman");
        styleMap.setLength(10.0d, 4, "font-size");
        styleMap.setKeyword("font-style", "normal");
        styleMap.setKeyword("font-variant", "normal");
        styleMap.setKeyword("font-weight", "normal");
        styleMap.setKeyword("letter-spacing", "normal");
        styleMap.setKeyword("text-transform", "none");
        styleMap.setKeyword("vertical-align", "baseline");
        styleMap.setTextDecoration(new DecorationList(new CssValue[]{CssValue.NONE}));
        styleMap.setBorder(PropertyGroup.forName("border"), CssValue.NONE, CssValue.MEDIUM, CssValue.CURRENT_COLOR);
        styleMap.setKeyword("background-color", "transparent");
    }

    /**
     * Converts the run format t into declarations appended to styleMap, keeping its existing ones.
     * Bits of i2 strip decoration (4), border (1) or background (2) after the defaults are filled
     * in, so they override the run's own values.
     */
    public static void fillTextStyle(StyleMap styleMap, FontFormat t, int i, int i2, FontNameMapper fontMapper, ColorResolver colorResolver, boolean z) {
        StyleMap styleMap2 = new StyleMap();
        DeclarationBuilder builder = styleMap2.declarations;
        fontMapper.getClass();
        String fontName = t.getName(i);
        boolean z2 = t.isComplexScript() || AttributeReader.getBoolean((AttributeSource) t.owner, 268);
        if (z2) {
            AttributeReader.getBoolean((AttributeSource) t.owner, 250);
        } else {
            t.isBold();
        }
        if (z2) {
            AttributeReader.getBoolean((AttributeSource) t.owner, 260);
        } else {
            t.isItalic();
        }
        styleMap2.setFontFamily(fontMapper.map(fontName));
        boolean z3 = t.isComplexScript() || AttributeReader.getBoolean((AttributeSource) t.owner, 268);
        // Complex-script runs take size, bold and italic from the complex-script attributes
        // instead of the plain getters.
        if (z3) {
            double complexSize = t.getComplexSize();
            // A non-zero attribute 210 scales the size to two thirds, so 12 becomes 8.
            if (((Integer) AttributeReader.getValue((AttributeSource) t.owner, 210)).intValue() != 0) {
                complexSize *= 0.6666666666666666d;
            }
            styleMap2.setLength(complexSize, 4, "font-size");
        } else {
            double size = t.getSize();
            if (((Integer) AttributeReader.getValue((AttributeSource) t.owner, 210)).intValue() != 0) {
                size *= 0.6666666666666666d;
            }
            styleMap2.setLength(size, 4, "font-size");
        }
        // Bold is also set by attribute 90, or for shadowed or outlined text.
        if ((z3 ? AttributeReader.getBoolean((AttributeSource) t.owner, 250) : t.isBold()) || AttributeReader.getBoolean((AttributeSource) t.owner, 90) || t.isShadowed() || t.isOutlined()) {
            styleMap2.setKeyword("font-weight", "bold");
        }
        if (z3 ? AttributeReader.getBoolean((AttributeSource) t.owner, 260) : t.isItalic()) {
            styleMap2.setKeyword("font-style", "italic");
        }
        if (AttributeReader.getBoolean((AttributeSource) t.owner, 110)) {
            styleMap2.setKeyword("font-variant", "small-caps");
        }
        if (t.isAllCaps()) {
            styleMap2.setKeyword("text-transform", "uppercase");
        }
        DecorationList decorations = new DecorationList();
        if (AttributeReader.getBoolean((AttributeSource) t.owner, 80) || AttributeReader.getBoolean((AttributeSource) t.owner, 300)) {
            decorations.add(CssValue.UNDERLINE);
        }
        if (t.getStrikeThrough() != 0) {
            decorations.add(CssValue.LINE_THROUGH);
        }
        // NONE is added when nothing was found, so text-decoration is always written by the run
        // and never taken from the defaults.
        if (decorations.values.size() == 0) {
            decorations.add(CssValue.NONE);
        }
        styleMap2.setTextDecoration(decorations);
        // The attribute value is divided by 20, so 40 gives a spacing of 2. A zero result leaves
        // letter-spacing to the default.
        if (((Integer) AttributeReader.getValue((AttributeSource) t.owner, 150)).intValue() / 20.0d != 0.0d) {
            styleMap2.setLength(((Integer) AttributeReader.getValue((AttributeSource) t.owner, 150)).intValue() / 20.0d, 4, "letter-spacing");
        }
        // An explicit position wins over subscript, and subscript wins over the superscript given
        // by attribute 210 equal to 1.
        if (t.getPosition() != 0.0d) {
            styleMap2.setLength(t.getPosition(), 4, "vertical-align");
        } else if (t.isSubscript()) {
            styleMap2.setKeyword("vertical-align", "sub");
        } else if (((Integer) AttributeReader.getValue((AttributeSource) t.owner, 210)).intValue() == 1) {
            styleMap2.setKeyword("vertical-align", "super");
        }
        if (colorResolver != null) {
            styleMap2.setColor("color", colorResolver.resolve(t.getColor(), RgbColor.BLACK));
        }
        if (t.isHidden()) {
            styleMap2.setKeyword("display", "none");
        }
        // A highlight colour takes precedence. Shading is applied only when no highlight is set.
        if (t.getHighlightColor().isEmpty()) {
            StyleUtil.applyShading(t.getShading(), styleMap2);
        } else {
            styleMap2.setColor("background-color", t.getHighlightColor());
        }
        BorderConverter.apply(t.getBorder(), styleMap2, z);
        AttributeSource source = (AttributeSource) t.owner;
        if (!(source instanceof DocumentNode)) {
            source = null;
        }
        DocumentNode node = (DocumentNode) source;
        FontFormat parentFormat = (node == null || node.getParentNode() == null) ? null : node.getParentNode().getFont();
        // Parent baseline alignments 2 and 4 add no vertical-align.
        if (parentFormat != null && parentFormat.getBaselineAlignment() != 4 && parentFormat.getBaselineAlignment() != 2) {
            styleMap2.add(new ValueDeclaration("vertical-align", KeywordMap.verticalAlignFor(parentFormat.getBaselineAlignment())));
        }
        if (parentFormat != null && ((SpacingRule) ((PropertyStore) parentFormat.owner).getProperty(1650)).kind == 2) {
            // Parent line spacing becomes a rounded percentage of 12, so 18 gives 150. Exactly 100
            // is left out.
            double lineHeight = MathUtil.round((parentFormat.getLineSpacing() / 12.0d) * 100.0d);
            if (lineHeight != 100.0d) {
                styleMap2.setPercentage(lineHeight, "line-height");
            }
        }
        // Fill in every default that the run did not set itself
        StyleIterator iterator = (StyleIterator) defaults.iterator();
        while (iterator.cursor.hasNext()) {
            Declaration declaration = (Declaration) iterator.cursor.next();
            // Only names the run left unset are filled, so the run's own values always win over
            // the defaults.
            if (styleMap2.get(declaration.getName()) == null) {
                styleMap2.add(declaration);
            }
        }
        if ((i2 & 4) != 0) {
            styleMap2.setTextDecoration(new DecorationList(new CssValue[]{CssValue.NONE}));
        }
        if ((i2 & 1) != 0) {
            styleMap2.setBorder(PropertyGroup.forName("border"), CssValue.NONE, CssValue.MEDIUM, CssValue.CURRENT_COLOR);
        }
        if ((i2 & 2) != 0) {
            builder.remove("background-color");
            styleMap2.setKeyword("background-color", "transparent");
        }
        styleMap.declarations.addAll(builder);
    }
}
