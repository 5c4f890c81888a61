package app.layout;

import app.codec.DataStream;
import app.codec.DataUtils;
import app.codec.IntMap;
import app.codec.MathUtil;
import app.codec.Units;
import app.common.DataStreamWriter;
import app.common.FormatVersion;
import app.common.MiscUtil;
import app.codec.StringUtil;
import app.util.Guard;

/**
 * Writes shapes into the document: floating anchors, picture data in the data stream, text box
 * subdocuments, and the fields that wrap OLE objects, controls and linked pictures.
 */
public final class FieldWriter {
    public static final RunProperties emptyProps = new RunProperties();
    public DocWriter context;
    public DrawingConverter converter;

    /**
     * Registers the shape with the converter and records a floating anchor for it in the current
     * subdocument. Only subdocument types 0 and 2 are accepted; any other type throws.
     */
    public final void writeShapeProps(ShapeNode shape) {
        shape.isTopLevel();

        DocWriter processor = context;
        int docType = processor.subdocuments.current().type;
        IntMap subdocumentTypes = SubdocumentTypeMap.lookup;

        int subdocType = 0;
        // Type 0 maps to converter slot 0 and type 2 to slot 1.
        if (docType != 0) {
            if (docType != 2) {
                throw new IllegalStateException("Unexpected subdocument type.");
            }
            subdocType = 1;
        }

        DrawingConverter converter = this.converter;
        converter.forSubdocument(subdocType).register(true, shape, shape.getLayoutId());
        ShapeAnchor sgHeader = new ShapeAnchor();
        sgHeader.shapeId = shape.getLayoutId();

        ShapeBounds bounds = ShapeBounds.of(shape);

        sgHeader.isHeader = false;
        sgHeader.simpleAnchor = false;

        // Block type 0 pins the anchor at the origin with fixed relations, wrap type 3 and a
        // locked anchor. Other block types take their values from the shape.
        if (shape.getBlockType() == 0) {
            bounds.x = 0.0;
            bounds.y = 0.0;
            sgHeader.horizontalRelation = 2;
            sgHeader.verticalRelation = 2;
            sgHeader.wrapType = 3;
            sgHeader.wrapSide = 0;
            sgHeader.belowText = false;
            sgHeader.anchorLock = true;
        } else {
            int layoutMode = shape.getLayoutMode();
            // Values above 2 are stored as 2.
            if (layoutMode > 2) {
                layoutMode = 2;
            }
            sgHeader.horizontalRelation = layoutMode;

            int autoFitMode = shape.getAutoFitMode();
            if (autoFitMode > 2) {
                autoFitMode = 2;
            }
            sgHeader.verticalRelation = autoFitMode;
            sgHeader.wrapType = shape.getBlockType();
            Integer zpos = (Integer) shape.getAttribute(4098);
            sgHeader.wrapSide = zpos;
            sgHeader.belowText = shape.isWordArt();
            Boolean lockAnchor = (Boolean) shape.getAttribute(4099);
            sgHeader.anchorLock = lockAnchor;
        }

        // Right and bottom are converted from the summed edge, not from the width or height alone.
        sgHeader.left = Units.toTwips(bounds.x);
        sgHeader.top = Units.toTwips(bounds.y);
        sgHeader.right = Units.toTwips(bounds.x + bounds.width);
        sgHeader.bottom = Units.toTwips(bounds.y + bounds.height);
        sgHeader.textboxCount = 0;

        // The entry is added before writeText moves the position, so it points at the anchor
        // character written next.
        PlcCollection payloadOut = (PlcCollection) processor.getPlcs(processor.subdocuments.current().type).shapeAnchors;
        payloadOut.add(processor.subdocuments.getPosition(), sgHeader);
        processor.writeText(SpecialText.anchor, shape.styles, DocWriter.anchorProps);
    }

    /**
     * Writes the picture character, then a PictureDescriptor, then the optional link name, then
     * the Escher data. It finally rewinds and rewrites the descriptor with the total size.
     */
    public final void writePicture(ShapeNode shape) {
        shape.isInline();

        DocWriter processor = this.context;
        final DataStreamWriter mw = processor.dataWriter;
        final DataStream df = mw.stream;

        // The start offset is needed twice: the picture character points at it, and the size is
        // measured from it.
        int pictStartPos = (int) df.getPosition();
        SpecialCharProps fsEnd = new SpecialCharProps();
        fsEnd.isSpecial = true;
        fsEnd.dataOffset = pictStartPos;

        // Plain shapes take no character formatting from their own styles.
        RunProperties charPropsSource = shape.isPlainShape() ? emptyProps : shape.styles;
        processor.writeText(ControlText.picture, charPropsSource, fsEnd);

        PictureDescriptor cp = new PictureDescriptor();

        // Locked is checked before hidden, and both come before the shape-type switch.
        if (shape.isLocked()) {
            cp.mapMode = 100;
            cp.pictureType = (shape.getShapeType() == 75) ? 12 : 14;
        } else if (shape.isHidden()) {
            cp.mapMode = 100;
            cp.pictureType = 6;
        } else {
            final int type = shape.getShapeType();
            switch (type) {
                case -2:
                    cp.mapMode = 100;
                    cp.pictureType = 10;
                    break;

                case 75:
                    DrawingShape namedShape = (DrawingShape) shape;
                    boolean bgQuality = (namedShape.getImageData().isLinkOnly());
                    cp.mapMode = bgQuality ? 102 : 100;
                    cp.pictureType = 8;
                    break;

                case 201:
                    cp.mapMode = 100;
                    cp.pictureType = 10;
                    break;

                default:
                    cp.mapMode = 100;
                    cp.pictureType = 2;
                    break;
            }
        }

        // Only top-level shapes are converted to twips. Other shapes have their size truncated to
        // int as it is.
        if (shape.isTopLevel()) {
            cp.goalWidth = Units.toTwips(shape.getWidth());
            cp.goalHeight = Units.toTwips(shape.getHeight());
        } else {
            cp.goalWidth = (int) shape.getWidth();
            cp.goalHeight = (int) shape.getHeight();
        }

        PropertyTable owner = shape.attributes;

        cp.borderTop = (StrokeStyle) owner.get(4106);
        cp.borderLeft = (StrokeStyle) owner.get(4107);
        cp.borderBottom = (StrokeStyle) owner.get(4108);
        cp.borderRight = (StrokeStyle) owner.get(4109);

        long packed = PictureDescriptor.packSize(shape.getPackedDimensions(), shape.getRotationAngle());

        // scale in tenths of a percent: packed size relative to the shape size
        cp.scaleX = (int) MathUtil.round(Float.intBitsToFloat((int) packed) / shape.getWidth() * 1000.0);
        cp.scaleY = (int) MathUtil.round(DataUtils.highFloat(packed) / shape.getHeight() * 1000.0);

        // This first write reserves space while the size is still unset. It is overwritten at the
        // end, so cp.write must produce the same number of bytes both times.
        cp.write(mw);

        if (shape.hasType()) {
            final DrawingShape named_shape = (DrawingShape) shape;

            // A link-only image stores its source name after the descriptor.
            if (named_shape.getImageData().isLinkOnly()) {
                StreamStrings.writeString(named_shape.getImageData().getSourceName(), Integer.MAX_VALUE, mw, false, false);
            }
        }

        EscherWriter msgWriter = new EscherWriter(mw, (EscherContext) this.context.doc.escherContext);
        shape.isInline();

        // Plain shapes get a small fixed container built by hand. All other shapes go through
        // ShapeEscherBuilder.
        if (shape.isPlainShape()) {
            EscherSpContainer collector = new EscherSpContainer();

            EscherSpRecord anchor = new EscherSpRecord();
            anchor.shapeId = shape.getLayoutId();
            anchor.header.instance = 75;
            final int EVF_MASK = 0x00000800;
            anchor.flags = StringUtil.setBit(anchor.flags, EVF_MASK, true) | 0x200;

            collector.children.add(anchor);

            EscherOptRecord attr = new EscherOptRecord(false);
            attr.properties.set(127, 20971840);
            collector.children.add(attr);

            attr = new EscherOptRecord(true);
            attr.properties.set(1343, 65537);
            collector.children.add(attr);

            final EscherIntRecord op = new EscherIntRecord(2);
            op.value = Integer.MIN_VALUE;
            collector.children.add(op);

            collector.write(msgWriter);
        } else {
            BlipCollector metafile = new BlipCollector();
            ShapeConversion.Options adapter = new ShapeConversion.Options(shape.getDocument(), metafile, null, new FormatVersion(4));
            ShapeEscherBuilder msgReader = new ShapeEscherBuilder(adapter);

            EscherRecord msg = msgReader.build(shape, 3);

            // Every blip collected while building is given the offset at which the shape record
            // starts.
            final int SHAPE_POS = (int) mw.stream.getPosition();
            msg.write(msgWriter);

            int end = metafile.blips.size();
            for (int i = 0; i < end; i++) {
                EscherBlip drawingElement = (EscherBlip) metafile.blips.get(i);
                drawingElement.offset = SHAPE_POS;
                drawingElement.write(msgWriter);
            }
        }

        // The size covers everything from the descriptor through the last blip. Afterwards the
        // position is restored to the end, so later writes append.
        int pictEndPos = (int) df.getPosition();
        cp.size = pictEndPos - pictStartPos;
        df.setPosition(pictStartPos);
        cp.write(mw);
        df.setPosition(pictEndPos);
    }

    /**
     * Pushes a text box subdocument (5 under type 0, 6 under type 2) and records its entry and
     * break. The subdocument stays pushed, including on the early return below; writeObject pops
     * it.
     */
    public final void writeTextBox(ShapeNode shape) {
        DocWriter processor = this.context;

        int docType = processor.subdocuments.current().type;
        IntMap subdocumentTypes = SubdocumentTypeMap.lookup;

        int subdocType = 0;
        if (docType != 0) {
            if (docType != 2) {
                String fmt = "Requested text box subdocument type for invalid current subdocument type.";
                throw new IllegalStateException(fmt);
            }

            subdocType = 6;
        } else {
            subdocType = 5;
        }

        processor.subdocuments.push(subdocType);

        TextboxEntry ctList = new TextboxEntry();
        ctList.count = 1;
        ctList.reserved = -1;
        ctList.shapeId = shape.getLayoutId();
        // The index returned by add becomes the text box number.
        int tnum = ((PlcCollection) processor.getPlcs(processor.subdocuments.current().type).textboxes).add(processor.subdocuments.getPosition(), ctList);

        TextboxBreak tid = new TextboxBreak();
        tid.textboxIndex = tnum;
        ((PlcCollection) processor.getPlcs(processor.subdocuments.current().type).textboxBreaks).add(processor.subdocuments.getPosition(), tid);

        // Numbers above 32767 are reported through onTextboxOverflow, and writing continues.
        if (tnum > 32767) {
            processor.onTextboxOverflow();
        } //if(tnum>32767)...

        // high word: textbox index + 1, low word: position in the linked chain
        int base1 = ((tnum + 1) << 16);
        int tbid = base1;

        // Special shapes store the id in OLE property 267 and skip the chain walk.
        if (shape.isSpecialType()) {
            DrawingShape named = (DrawingShape) shape;
            named.getOleFormat().setProperty(267, base1);
            return;
        } //if(shape.isSpecialType())..

        ShapeNode jc = shape;

        // An ordinal of 0 ends the chain; any other ordinal indexes doc.shapes.
        while (jc != null) {
            jc.setAttribute(128, tbid);
            tbid++;

            int start = jc.getOrdinal();
            if (start == 0) {
                jc = null;
            } else {
                jc = (ShapeNode) processor.doc.shapes.get(start);
            }
        }
    }

    /**
     * Wraps an OLE object (-2) or control (201) in a field: code, object character, picture
     * result, end. Any other shape type throws.
     */
    public final void writeControlOrEmbed(DrawingShape shape) {
        shape.isInline();
        shape.isSpecialType();
        int shapeType = shape.getShapeType();
        String code = null;
        int ftb = 0;

        switch (shapeType) {
            case -2:
                // Linked objects use field 56 with a built link code. Embedded objects use field
                // 58 with EMBED and need a non-null ProgId.
                if (shape.getOleFormat().isLink()) {
                    ftb = 56;
                    code = OleLinkCode.build(shape.getOleFormat());
                } else {
                    Object[] args = new Object[1];
                    args[0] = shape.getOleFormat().getProgId();
                    Guard.notNull(args[0], "value");
                    ftb = 58;
                    code = StringUtil.format(" EMBED {0} ", args);
                }

                break;

            case 201:
                ftb = 87;
                code = StringUtil.format(" CONTROL {0} \\s ", shape.getOleFormat().getProgId());
                break;

            default:
                throw new IllegalStateException("Unexpected shape type.");
        }

        DocWriter processor = this.context;

        final int FID = ftb;
        final RunProperties PROPS = emptyProps;

        processor.writeFieldStart(FID, PROPS);
        String helpId = code;
        processor.writeText(helpId, PROPS, DocWriter.fieldCodeProps);

        int storyLength = 0;

        // The storage id becomes the object character's data offset, or 0 when there is no
        // storage.
        if (shape.getOleFormat().getStorage() != null) {
            storyLength = shape.getOleFormat().getStorage().id;
        }

        SpecialCharProps fs = new SpecialCharProps();
        fs.isSpecial = true;
        fs.isOle2 = true;
        fs.isObject = true;
        fs.dataOffset = storyLength;

        BookmarkRange botRange = new BookmarkRange(20, 255);
        processor.subdocuments.addRange(botRange);

        processor.writeText(ControlText.embeddedObject, PROPS, fs);
        // The picture is written after the object character and acts as the field result before
        // the end.
        writePicture(shape);

        FieldEnd fld_f = new FieldEnd(processor.fieldState, PROPS, ftb, true);
        processor.writeFieldEnd(fld_f);
    }

    /**
     * Inline shapes are written as pictures, possibly nested in fields. Floating shapes get an
     * anchor and, for special types, a text box story.
     */
    public final void writeObject(ShapeNode shape) {
        boolean inline = shape.isInline();
        DocWriter processor = this.context;

        if (inline) {
            shape.isInline();
            final int type = shape.getShapeType();
            final RunProperties PROPS = emptyProps;

            switch (type) {
                case -2:
                case 75:
                    DrawingShape named = (DrawingShape) shape;
                    named.isInline();
                    // The shape is resolved before its description and image data are read.
                    if (!named.isResolved()) {
                        named.resolve();
                    }

                    // A description opens a hyperlink field around everything written below. The
                    // matching test further down closes it.
                    if (StringUtil.hasText(named.getDescription())) {
                        final int IMG_AIT = 88;
                        processor.writeFieldStart(IMG_AIT, PROPS);
                        HyperlinkField hyperlink = new HyperlinkField(MiscUtil.getAddress(named.getDescription()), MiscUtil.getSubAddress(named.getDescription()), named.getDisplayText(), named.getLinkAddress(), "", false);
                        processor.writeText(hyperlink.getCode(), PROPS, DocWriter.fieldCodeProps);
                        processor.writeFieldSeparator(PROPS);
                    } // if(StringUtil.hasText(named.getDescription()))..

                    if (named.getShapeType() == 75) {
                        named.isInline();
                        named.isResolved();

                        if (named.getImageData().sourceInfo.isLinked()) {
                            named.isInline();
                            named.isResolved();
                            named.getImageData().sourceInfo.isLinked();

                            // When suppressIncludePicture is set, the picture is written without
                            // the INCLUDEPICTURE field around it.
                            if (!processor.suppressIncludePicture) {
                                final int LNKA = 67;
                                processor.writeFieldStart(LNKA, PROPS);
                                String linkField = StringUtil.format(" INCLUDEPICTURE {0} \\* MERGEFORMAT ", FieldQuoting.quote(named.getImageData().getSourceName()));
                                // Link-only images add the \d switch.
                                if (named.getImageData().isLinkOnly()) linkField = StringUtil.concat(linkField, "\\d ");
                                processor.writeText(linkField, PROPS, DocWriter.fieldCodeProps);
                                processor.writeFieldSeparator(PROPS);
                            }

                            writePicture(named);

                            if (!processor.suppressIncludePicture) {
                                final int LNKA2 = 67;
                                FieldEnd field = new FieldEnd(processor.fieldState, PROPS, LNKA2, true);
                                processor.writeFieldEnd(field);
                            }
                        } else {
                            writePicture(named);
                        }
                    } else {
                        writeControlOrEmbed(named);
                    }

                    // Same test as the opening one, so the field end pairs with the start above
                    // after all nested output.
                    if (StringUtil.hasText(named.getDescription())) {
                        final int AIT = 88;
                        FieldEnd field = new FieldEnd(processor.fieldState, PROPS, AIT, true);
                        processor.writeFieldEnd(field);
                    }

                    break;

                case 201:
                    writeControlOrEmbed((DrawingShape) shape);
                    break;

                default:
                    if (shape.isPlainShape()) {
                        shape.isInline();
                        shape.isResolved();

                        final boolean useArt = shape.styles.hasAttributes();

                        final RunProperties raw_styles = shape.styles;

                        RunProperties fprops = PROPS;

                        // The shared static emptyProps is cloned before attributes 14 and 12 are
                        // copied in, so the copy never changes it.
                        if (useArt) {
                            fprops = (RunProperties) PROPS.deepClone();
                            raw_styles.copyAttributeTo(fprops, 14);
                            raw_styles.copyAttributeTo(fprops, 12);
                        } //if(useArt)...

                        final int DIT = 95;
                        processor.writeFieldStart(DIT, fprops);

                        String fmtPicture = " SHAPE  \\* MERGEFORMAT ";
                        String text = fmtPicture;

                        processor.writeText(text, fprops, DocWriter.fieldCodeProps);
                        processor.writeFieldSeparator(fprops);

                        // The anchor comes before the picture data inside the SHAPE field result.
                        writeShapeProps(shape);
                        writePicture(shape);

                        FieldEnd field = new FieldEnd(processor.fieldState, fprops, DIT, true);
                        processor.writeFieldEnd(field);
                    } else {
                        writePicture(shape);
                    } //if(shape.isPlainShape())...
                    break; //default:
            } //switch(type)...
        } else {
            shape.isInline();
            if (shape.isTopLevel()) {
                writeShapeProps(shape);
            }

            if (shape.isSpecialType()) {
                DrawingShape named = (DrawingShape) shape;

                writeTextBox(named);

                ParagraphNode tbfp = new ParagraphNode(shape.getDocument());
                processor.pushStory(tbfp);

                // Block type is set to 0 only while writeControlOrEmbed runs, and restored
                // afterwards.
                int officialBlock = named.getBlockType();
                named.setBlockType(0);

                writeControlOrEmbed(named);
                named.setBlockType(officialBlock);
                processor.popStory(tbfp);

                DocNode story = new ParagraphNode(named.getDocument());
                DocWriter writer = this.context;
                story.accept(writer);

                // Pops the subdocument that writeTextBox pushed.
                writer.subdocuments.pop();
            } //if(shape.isSpecialType())...
        }
    }
}
