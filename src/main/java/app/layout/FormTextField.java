/*
 * Lays out a form field as a span of length 1 whose shown text is set by onLayout. Field type 71
 * gets a ballot-box symbol with margins taken from a setting or from a nearby span, type 83 gets
 * an empty value, and other types keep the current value. getAlignment, getBorderType,
 * isHiddenFlag and getTypeCode all derive their answers from that value, so they depend on
 * onLayout having run first. hasRuler and onLayout both walk the document forward from this span
 * to find related spans.
 */
package app.layout;

/**
 * Span that stands in for a form field: a check box symbol or an empty text.
 */
public final class FormTextField extends SubstituteSpan {
    /** The corresponding form field. */
    public final PdfField pdfField;

    /** Text shown for the field. */
    public String value = "";

    /** Cached alignment, 0 until computed. */
    public int fieldType;

    /**
     * Constructor.
     *
     * @param field the corresponding form field
     */
    public FormTextField(final PdfField field) {
        super(0);
        pdfField = field;
    }

    @Override
    public final TextSpan cloneSpan() {
        // The clone shares the same PdfField object, and copyFormatTo carries the formatting over
        // to the new span.
        final FormTextField line = new FormTextField(pdfField);
        copyFormatTo(line);

        return line;
    }

    @Override
    public final int getAlignment() {
        // Computed only while fieldType is still 0 and value has text: a leading digit gives 2, a
        // leading character accepted by isRtl gives 3, and anything else gives 1. With no text the
        // call returns 0 and tries again on the next call. Once non-zero, the result sticks even
        // if value changes later.
        if (fieldType == 0 && app.codec.StringUtil.hasText(value)) {
            fieldType = app.codec.StringUtil.isDigit(value.charAt(0)) ? 2 :
                (app.codec.StringUtil.isRtl(value.charAt(0)) ? 3 :
                        1);
        }
        return fieldType;
    }

    @Override
    public final int getBorderType() {
        // Tests for the exact empty string, whereas isHiddenFlag and getTypeCode test hasText
        // instead.
        if ("".equals(value)) {
            return 0;
        }
        return 1024;
    }

    @Override
    public final int getInnerWidth() {
        // Drawing symbol instead of text; width taken from the font
        if (pdfField.getType() == 71) {
            // The width is cached on the FontInfo object, with -1 meaning not yet computed, so
            // every span using that font object reuses the rounded font size.
            final app.codec.FontInfo font = style.getFont();
            if (font.cachedWidth == -1) {
                font.cachedWidth = app.codec.CommonUtil.roundToInt(font.getSize());
            }
            return font.cachedWidth;
        }
        // Use default detection
        return super.getInnerWidth();
    }

    @Override
    public final int getIndent() {
        return 1;
    }

    @Override
    public final int getLength() {
        return 1;
    }

    @Override
    public final String getText() {
        return value;
    }

    @Override
    public final boolean hasRuler() {
        if (style.hasRuler()) {
            return true;
        }
        // The range start anchor must be a FieldAnchor or the cast throws; it is the widget that
        // the matching FieldSpan must point to.
        final FieldAnchor widget = (FieldAnchor) pdfField.getRange().start.anchor;
        final SpanIterator iter =
                getParagraph().getDocument().createIterator();
        iter.moveTo(this);
        FieldSpan field = null;
        // Stops at the first following FieldSpan with indent 2 whose field anchor is the same
        // widget object; if none follows, there is no ruler.
        while (iter.hasNext()) {
            final DocNode node = iter.next();
            if (node instanceof FieldSpan candidate && candidate.getIndent() == 2 &&
                candidate.getField().anchor == widget) {
                field = candidate;
                break;
            }
        }
        // The start of the owning field decides, when one follows
        return field != null && field.style.hasRuler();
    }

    @Override
    public final boolean isHiddenFlag() {
        return !app.codec.StringUtil.hasText(value);
    }

    @Override
    public final int getTypeCode() {
        return app.codec.StringUtil.hasText(value) ? 0x2401 : 0;
    }

    @Override
    public final void onLayout() {
        switch (pdfField.getType()) {
            // Check box: show an unchecked box
            case 71:
                // Box-ballot symbol
                value = "\u2610";
                pdfField.getType();
                final StyleBuilder ftAttrs = StyleBuilder.from(style);
                // The setting at 21040 must hold a Boolean. When it is true, the margins are
                // copied from a following span; otherwise they are derived from the size setting
                // at 21030.
                if ((Boolean) pdfField.settings.get(21040)) {
                    // Attempt to inherit the properties from the actual checkbox
                    final SpanIterator iter =
                        getParagraph().getDocument().createIterator();
                    iter.moveTo(this);
                    // The first span is taken before the loop, so if nothing follows it, that span
                    // supplies the margins. Otherwise the loop stops at a FORMCHECKBOX field code
                    // or at the FieldSpan that owns this span; if neither is found, the last span
                    // reached is used.
                    TextSpan span = (TextSpan) iter.next();
                    while (iter.hasNext()) {
                        span = (TextSpan) iter.next();
                        final boolean isCKBbox =
                            span instanceof FieldCodeSpan &&
                            app.codec.StringUtil.matches(6, span.getText(), "FORMCHECKBOX");
                        final boolean isSelf = span instanceof FieldSpan && span == getOuter();
                        // Abort if the span found is the source of the marker field
                        if (isCKBbox || isSelf) {
                            break;
                        }
                    }
                    final int left = span.style.marginLeft;
                    ftAttrs.prepareWrite();
                    ftAttrs.marginLeft = left;
                    final int right = span.style.marginRight;
                    ftAttrs.prepareWrite();
                    ftAttrs.marginRight = right;
                } else {
                    // Use half the configured size on each side
                    final int left = app.codec.CommonUtil.roundToInt(((Integer) pdfField.settings.get(21030)).intValue() / 2.0);
                    ftAttrs.prepareWrite();
                    ftAttrs.marginLeft = left;
                    final int right = app.codec.CommonUtil.roundToInt(((Integer) pdfField.settings.get(21030)).intValue() / 2.0);
                    ftAttrs.prepareWrite();
                    ftAttrs.marginRight = right;
                }
                // The builder started from the current style, so only the two margins differ in
                // the new style.
                setStyle(StyleBuilder.build(ftAttrs));
                break;
            case 83:
                if (app.codec.StringUtil.hasText(pdfField.getResult())) {
                    getOwnerBlock().getClass();
                }
                // Type 83 always ends with an empty value, which hides the span and gives border
                // type 0.
                value = "";
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean isSelectable() {
        // Selectable only when the field mode is 1 and the field is enabled.
        return pdfField.getMode() == 1 &&
               pdfField.isEnabled();
    }
}
