/*
 * Holds a static map of default text declarations and turns a run's font format into CSS-style
 * declarations. fillTextStyle builds a fresh map from the format's font, size, weight, style,
 * decorations, spacing, alignment, color, highlight or shading and border. The parent node's
 * baseline and line spacing may then add to it, and any property still unset is copied from the
 * defaults. Finally the strip flags are applied and the result is appended to the caller's map.
 */
package app.layout;

import app.codec.MathUtil;
import app.codec.RgbColor;
import app.codec.StyleIterator;
import app.model.FontFormat;

public abstract class DefaultStyles {
    /**
     * Built once in the static block; fillTextStyle copies from it each property that a run leaves
     * unset.
     */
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
     * Converts the run format into declarations appended to styleMap, keeping its existing ones.
     * Bits of stripFlags strip decoration (4), border (1) or background (2) after the defaults are filled
     * in, so they override the run's own values.
     */
    public static void fillTextStyle(StyleMap styleMap, FontFormat format, int fontSlot, int stripFlags, FontNameMapper fontMapper, ColorResolver colorResolver, boolean z) {
        StyleMap runStyle = new StyleMap();
        DeclarationBuilder builder = runStyle.declarations;
        // The getClass call makes a null fontMapper fail here, before any work is done.
        fontMapper.getClass();
        String fontName = format.getName(fontSlot);
        boolean complex = format.isComplexScript() || AttributeReader.getBoolean((AttributeSource) format.owner, 268);
        if (complex) {
            AttributeReader.getBoolean((AttributeSource) format.owner, 250);
        } else {
            format.isBold();
        }
        if (complex) {
            AttributeReader.getBoolean((AttributeSource) format.owner, 260);
        } else {
            format.isItalic();
        }
        runStyle.setFontFamily(fontMapper.map(fontName));
        boolean complexScript = format.isComplexScript() || AttributeReader.getBoolean((AttributeSource) format.owner, 268);
        // Complex-script runs take their size from the complex-script value and their bold and
        // italic from attributes 250 and 260, instead of from the plain values.
        if (complexScript) {
            double complexSize = format.getComplexSize();
            // A nonzero attribute 210 scales the size to two thirds, so 12 becomes 8.
            if (((Integer) AttributeReader.getValue((AttributeSource) format.owner, 210)).intValue() != 0) {
                complexSize *= 0.6666666666666666d;
            }
            runStyle.setLength(complexSize, 4, "font-size");
        } else {
            double size = format.getSize();
            if (((Integer) AttributeReader.getValue((AttributeSource) format.owner, 210)).intValue() != 0) {
                size *= 0.6666666666666666d;
            }
            runStyle.setLength(size, 4, "font-size");
        }
        // Shadowed, outlined or attribute-90 text is also made bold.
        if ((complexScript ? AttributeReader.getBoolean((AttributeSource) format.owner, 250) : format.isBold()) || AttributeReader.getBoolean((AttributeSource) format.owner, 90) || format.isShadowed() || format.isOutlined()) {
            runStyle.setKeyword("font-weight", "bold");
        }
        if (complexScript ? AttributeReader.getBoolean((AttributeSource) format.owner, 260) : format.isItalic()) {
            runStyle.setKeyword("font-style", "italic");
        }
        if (AttributeReader.getBoolean((AttributeSource) format.owner, 110)) {
            runStyle.setKeyword("font-variant", "small-caps");
        }
        if (format.isAllCaps()) {
            runStyle.setKeyword("text-transform", "uppercase");
        }
        DecorationList decorations = new DecorationList();
        if (AttributeReader.getBoolean((AttributeSource) format.owner, 80) || AttributeReader.getBoolean((AttributeSource) format.owner, 300)) {
            decorations.add(CssValue.UNDERLINE);
        }
        if (format.getStrikeThrough() != 0) {
            decorations.add(CssValue.LINE_THROUGH);
        }
        // text-decoration is always set, to none when nothing applies, so the default value is
        // never copied in.
        if (decorations.values.size() == 0) {
            decorations.add(CssValue.NONE);
        }
        runStyle.setTextDecoration(decorations);
        // Attribute 150 is divided by 20, so 40 gives a letter-spacing of 2; zero adds nothing.
        if (((Integer) AttributeReader.getValue((AttributeSource) format.owner, 150)).intValue() / 20.0d != 0.0d) {
            runStyle.setLength(((Integer) AttributeReader.getValue((AttributeSource) format.owner, 150)).intValue() / 20.0d, 4, "letter-spacing");
        }
        // An explicit position wins over subscript, which wins over attribute 210 equal to 1
        // (super).
        if (format.getPosition() != 0.0d) {
            runStyle.setLength(format.getPosition(), 4, "vertical-align");
        } else if (format.isSubscript()) {
            runStyle.setKeyword("vertical-align", "sub");
        } else if (((Integer) AttributeReader.getValue((AttributeSource) format.owner, 210)).intValue() == 1) {
            runStyle.setKeyword("vertical-align", "super");
        }
        // Without a resolver no color is set here, so the default black fills it later.
        if (colorResolver != null) {
            runStyle.setColor("color", colorResolver.resolve(format.getColor(), RgbColor.BLACK));
        }
        if (format.isHidden()) {
            runStyle.setKeyword("display", "none");
        }
        // A highlight color, when present, replaces the shading as the background.
        if (format.getHighlightColor().isEmpty()) {
            StyleUtil.applyShading(format.getShading(), runStyle);
        } else {
            runStyle.setColor("background-color", format.getHighlightColor());
        }
        BorderConverter.apply(format.getBorder(), runStyle, z);
        AttributeSource source = (AttributeSource) format.owner;
        // Only a DocumentNode owner with a parent node supplies a parent format; any other owner
        // skips both parent-based steps below.
        if (!(source instanceof DocumentNode)) {
            source = null;
        }
        DocumentNode node = (DocumentNode) source;
        FontFormat parentFormat = (node == null || node.getParentNode() == null) ? null : node.getParentNode().getFont();
        // Baseline alignments 2 and 4 add nothing; any other value maps to a vertical-align
        // keyword through KeywordMap.
        if (parentFormat != null && parentFormat.getBaselineAlignment() != 4 && parentFormat.getBaselineAlignment() != 2) {
            runStyle.add(new ValueDeclaration("vertical-align", KeywordMap.verticalAlignFor(parentFormat.getBaselineAlignment())));
        }
        if (parentFormat != null && ((SpacingRule) ((PropertyStore) parentFormat.owner).getProperty(1650)).kind == 2) {
            // Line spacing becomes a percentage of 12, so 18 gives 150; exactly 100 is left out.
            double lineHeight = MathUtil.round((parentFormat.getLineSpacing() / 12.0d) * 100.0d);
            if (lineHeight != 100.0d) {
                runStyle.setPercentage(lineHeight, "line-height");
            }
        }
        // Fill in every default that the run did not set itself
        StyleIterator iterator = (StyleIterator) defaults.iterator();
        while (iterator.cursor.hasNext()) {
            Declaration declaration = (Declaration) iterator.cursor.next();
            if (runStyle.get(declaration.getName()) == null) {
                runStyle.add(declaration);
            }
        }
        if ((stripFlags & 4) != 0) {
            runStyle.setTextDecoration(new DecorationList(new CssValue[]{CssValue.NONE}));
        }
        if ((stripFlags & 1) != 0) {
            runStyle.setBorder(PropertyGroup.forName("border"), CssValue.NONE, CssValue.MEDIUM, CssValue.CURRENT_COLOR);
        }
        if ((stripFlags & 2) != 0) {
            // The background-color entry, whether set by the run or copied from the defaults, is
            // removed before transparent is set.
            builder.remove("background-color");
            runStyle.setKeyword("background-color", "transparent");
        }
        // builder is runStyle's own declaration list, so everything gathered above reaches the
        // caller's map here.
        styleMap.declarations.addAll(builder);
    }
}
