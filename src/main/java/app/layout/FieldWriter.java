/*
 * Writes drawing shapes into the document's text and data streams. writeObject is the entry point.
 * An inline object becomes a picture run, optionally wrapped in HYPERLINK, INCLUDEPICTURE, EMBED,
 * CONTROL or SHAPE fields. A floating object gets an anchor entry and, for special types, a text
 * box subdocument. writePicture emits a picture character plus a descriptor and Escher data, and
 * back-patches the descriptor size. All methods share the DocWriter in context: its subdocument
 * stack decides which PLCs receive entries, and its field state pairs each field start with its
 * end.
 */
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

public final class FieldWriter {
    /**
     * Shared empty character properties for field runs; writeObject deep-clones it before adding
     * attributes instead of changing it.
     */
    public static final RunProperties emptyProps = new RunProperties();
    public DocWriter context;
    public DrawingConverter converter;

    /**
     * Adds a ShapeAnchor for the shape to the current subdocument's anchor PLC at the current
     * position, then writes the anchor character at that position.
     */
    public final void writeShapeProps(ShapeNode shape) {
        shape.isTopLevel();

        DocWriter docWriter = context;
        int docType = docWriter.subdocuments.current().type;
        IntMap subdocumentTypes = SubdocumentTypeMap.lookup;

        // Only the main subdocument (0) and type 2 are accepted, mapping to converter subdocument
        // 0 and 1; any other type throws.
        int subdocType = 0;
        if (docType != 0) {
            if (docType != 2) {
                throw new IllegalStateException("Unexpected subdocument type.");
            }
            subdocType = 1;
        }

        DrawingConverter converter = this.converter;
        converter.forSubdocument(subdocType).register(true, shape, shape.getLayoutId());
        ShapeAnchor shapeAnchor = new ShapeAnchor();
        shapeAnchor.shapeId = shape.getLayoutId();

        ShapeBounds bounds = ShapeBounds.of(shape);

        shapeAnchor.isHeader = false;
        shapeAnchor.simpleAnchor = false;

        // Block type 0 places the shape at offset 0,0 with fixed relations and wrap settings and a
        // locked anchor, ignoring the shape's own layout attributes.
        if (shape.getBlockType() == 0) {
            bounds.x = 0.0;
            bounds.y = 0.0;
            shapeAnchor.horizontalRelation = 2;
            shapeAnchor.verticalRelation = 2;
            shapeAnchor.wrapType = 3;
            shapeAnchor.wrapSide = 0;
            shapeAnchor.belowText = false;
            shapeAnchor.anchorLock = true;
        } else {
            int layoutMode = shape.getLayoutMode();
            // Layout and auto-fit modes above 2 are clamped to 2 before use as relations.
            if (layoutMode > 2) {
                layoutMode = 2;
            }
            shapeAnchor.horizontalRelation = layoutMode;

            int autoFitMode = shape.getAutoFitMode();
            if (autoFitMode > 2) {
                autoFitMode = 2;
            }
            shapeAnchor.verticalRelation = autoFitMode;
            shapeAnchor.wrapType = shape.getBlockType();
            Integer wrapSide = (Integer) shape.getAttribute(4098);
            shapeAnchor.wrapSide = wrapSide;
            shapeAnchor.belowText = shape.isBehindText();
            Boolean lockAnchor = (Boolean) shape.getAttribute(4099);
            shapeAnchor.anchorLock = lockAnchor;
        }

        // Right and bottom come from origin plus size, so a shape at x 10 with width 20 spans 10
        // to 30 before conversion to twips.
        shapeAnchor.left = Units.toTwips(bounds.x);
        shapeAnchor.top = Units.toTwips(bounds.y);
        shapeAnchor.right = Units.toTwips(bounds.x + bounds.width);
        shapeAnchor.bottom = Units.toTwips(bounds.y + bounds.height);
        shapeAnchor.textboxCount = 0;

        // The PLC entry is added before writeText so its position matches the anchor character
        // written next.
        PlcCollection anchorPlc = (PlcCollection) docWriter.getPlcs(docWriter.subdocuments.current().type).shapeAnchors;
        anchorPlc.add(docWriter.subdocuments.getPosition(), shapeAnchor);
        docWriter.writeText(SpecialText.anchor, shape.styles, DocWriter.anchorProps);
    }

    /**
     * Writes a picture character whose data offset points at a PictureDescriptor in the data
     * stream, followed by an optional link name and Escher records; the descriptor is written
     * twice so its size can be filled in last.
     */
    public final void writePicture(ShapeNode shape) {
        shape.isInline();

        DocWriter docWriter = this.context;
        final DataStreamWriter dataWriter = docWriter.dataWriter;
        final DataStream dataStream = dataWriter.stream;

        int pictStartPos = (int) dataStream.getPosition();
        SpecialCharProps pictureProps = new SpecialCharProps();
        pictureProps.isSpecial = true;
        pictureProps.dataOffset = pictStartPos;

        // Plain shapes use empty character properties; others carry their own run styles onto the
        // picture character.
        RunProperties charPropsSource = shape.isPlainShape() ? emptyProps : shape.styles;
        docWriter.writeText(ControlText.picture, charPropsSource, pictureProps);

        PictureDescriptor picture = new PictureDescriptor();

        // Locked and hidden shapes take fixed picture types before the shape type is consulted;
        // only linked-only images (type 75) use map mode 102.
        if (shape.isLocked()) {
            picture.mapMode = 100;
            picture.pictureType = (shape.getShapeType() == 75) ? 12 : 14;
        } else if (shape.isHidden()) {
            picture.mapMode = 100;
            picture.pictureType = 6;
        } else {
            final int type = shape.getShapeType();
            switch (type) {
                case -2:
                    picture.mapMode = 100;
                    picture.pictureType = 10;
                    break;

                case 75:
                    DrawingShape namedShape = (DrawingShape) shape;
                    boolean bgQuality = (namedShape.getImageData().isLinkOnly());
                    picture.mapMode = bgQuality ? 102 : 100;
                    picture.pictureType = 8;
                    break;

                case 201:
                    picture.mapMode = 100;
                    picture.pictureType = 10;
                    break;

                default:
                    picture.mapMode = 100;
                    picture.pictureType = 2;
                    break;
            }
        }

        // Top-level shapes are converted to twips; nested ones keep their size value truncated to
        // an int.
        if (shape.isTopLevel()) {
            picture.goalWidth = Units.toTwips(shape.getWidth());
            picture.goalHeight = Units.toTwips(shape.getHeight());
        } else {
            picture.goalWidth = (int) shape.getWidth();
            picture.goalHeight = (int) shape.getHeight();
        }

        PropertyTable owner = shape.attributes;

        picture.borderTop = (StrokeStyle) owner.get(4106);
        picture.borderLeft = (StrokeStyle) owner.get(4107);
        picture.borderBottom = (StrokeStyle) owner.get(4108);
        picture.borderRight = (StrokeStyle) owner.get(4109);

        // The low 32 bits of packed hold the width as float bits and the high 32 bits the height,
        // read by DataUtils.highFloat.
        long packed = PictureDescriptor.packSize(shape.getPackedDimensions(), shape.getRotationAngle());

        // scale in tenths of a percent: packed size relative to the shape size
        picture.scaleX = (int) MathUtil.round(Float.intBitsToFloat((int) packed) / shape.getWidth() * 1000.0);
        // Example: a packed height of 50 over a shape height of 100 gives 500, i.e. 50.0%.
        picture.scaleY = (int) MathUtil.round(DataUtils.highFloat(packed) / shape.getHeight() * 1000.0);

        // This first write reserves space while the size is still unset. It is overwritten at the
        // end, so picture.write must produce the same number of bytes both times.
        picture.write(dataWriter);

        // For an image that is only linked, the source name follows the descriptor and comes
        // before the Escher data.
        if (shape.hasType()) {
            final DrawingShape drawingShape = (DrawingShape) shape;

            if (drawingShape.getImageData().isLinkOnly()) {
                StreamStrings.writeString(drawingShape.getImageData().getSourceName(), Integer.MAX_VALUE, dataWriter, false, false);
            }
        }

        EscherWriter escherWriter = new EscherWriter(dataWriter, (EscherContext) this.context.doc.escherContext);
        shape.isInline();

        // A plain shape gets a minimal Escher container built by hand: a shape record with its id
        // and flags, two option records and an int record.
        if (shape.isPlainShape()) {
            EscherSpContainer container = new EscherSpContainer();

            EscherSpRecord anchor = new EscherSpRecord();
            anchor.shapeId = shape.getLayoutId();
            anchor.header.instance = 75;
            final int EVF_MASK = 0x00000800;
            // Sets the 0x800 bit through StringUtil.setBit and also ORs in 0x200.
            anchor.flags = StringUtil.setBit(anchor.flags, EVF_MASK, true) | 0x200;

            container.children.add(anchor);

            EscherOptRecord optRecord = new EscherOptRecord(false);
            optRecord.properties.set(127, 20971840);
            container.children.add(optRecord);

            optRecord = new EscherOptRecord(true);
            optRecord.properties.set(1343, 65537);
            container.children.add(optRecord);

            final EscherIntRecord intRecord = new EscherIntRecord(2);
            intRecord.value = Integer.MIN_VALUE;
            container.children.add(intRecord);

            container.write(escherWriter);
        } else {
            // Other shapes are converted by ShapeEscherBuilder; blips gathered during the build
            // are written after the shape record, each with its offset set to where that record
            // starts.
            BlipCollector metafile = new BlipCollector();
            ShapeConversion.Options conversionOptions = new ShapeConversion.Options(shape.getDocument(), metafile, null, new FormatVersion(4));
            ShapeEscherBuilder escherBuilder = new ShapeEscherBuilder(conversionOptions);

            EscherRecord record = escherBuilder.build(shape, 3);

            final int shapeOffset = (int) dataWriter.stream.getPosition();
            record.write(escherWriter);

            int end = metafile.blips.size();
            for (int i = 0; i < end; i++) {
                EscherBlip drawingElement = (EscherBlip) metafile.blips.get(i);
                drawingElement.offset = shapeOffset;
                drawingElement.write(escherWriter);
            }
        }

        // Back-patch: with start 1000 and end 1450 the size is 450; the position is restored to
        // the end so later writes continue after the picture.
        int pictEndPos = (int) dataStream.getPosition();
        picture.size = pictEndPos - pictStartPos;
        dataStream.setPosition(pictStartPos);
        picture.write(dataWriter);
        dataStream.setPosition(pictEndPos);
    }

    /**
     * Pushes a text box subdocument and leaves it open; the caller must pop it after writing the
     * box content, as writeObject does.
     */
    public final void writeTextBox(ShapeNode shape) {
        DocWriter docWriter = this.context;

        int docType = docWriter.subdocuments.current().type;
        IntMap subdocumentTypes = SubdocumentTypeMap.lookup;

        // Main subdocument 0 maps to text box type 5 and type 2 to type 6; any other current type
        // throws.
        int subdocType = 0;
        if (docType != 0) {
            if (docType != 2) {
                String message = "Requested text box subdocument type for invalid current subdocument type.";
                throw new IllegalStateException(message);
            }

            subdocType = 6;
        } else {
            subdocType = 5;
        }

        // The push comes before getPlcs, so the entry and break are recorded in the new text box
        // subdocument's PLCs.
        docWriter.subdocuments.push(subdocType);

        TextboxEntry textbox = new TextboxEntry();
        textbox.count = 1;
        textbox.reserved = -1;
        textbox.shapeId = shape.getLayoutId();
        int textboxIndex = ((PlcCollection) docWriter.getPlcs(docWriter.subdocuments.current().type).textboxes).add(docWriter.subdocuments.getPosition(), textbox);

        TextboxBreak textboxBreak = new TextboxBreak();
        textboxBreak.textboxIndex = textboxIndex;
        ((PlcCollection) docWriter.getPlcs(docWriter.subdocuments.current().type).textboxBreaks).add(docWriter.subdocuments.getPosition(), textboxBreak);

        // Indexes above 32767 are reported to onTextboxOverflow, but the text box is still
        // written.
        if (textboxIndex > 32767) {
            docWriter.onTextboxOverflow();
        } //if(textboxIndex>32767)...

        // high word: textbox index + 1, low word: position in the linked chain
        int textboxId = ((textboxIndex + 1) << 16);
        // Example: index 0 gives 0x10000, and a chain of three shapes gets 0x10000, 0x10001 and
        // 0x10002.
        int chainId = textboxId;

        // Special-type shapes store the id in OLE property 267 and skip the chain walk.
        if (shape.isSpecialType()) {
            DrawingShape drawingShape = (DrawingShape) shape;
            drawingShape.getOleFormat().setProperty(267, textboxId);
            return;
        } //if(shape.isSpecialType())..

        ShapeNode chainShape = shape;

        // Follows getOrdinal through doc.shapes; ordinal 0 ends the chain.
        while (chainShape != null) {
            chainShape.setAttribute(128, chainId);
            chainId++;

            int ordinal = chainShape.getOrdinal();
            if (ordinal == 0) {
                chainShape = null;
            } else {
                chainShape = (ShapeNode) docWriter.doc.shapes.get(ordinal);
            }
        }
    }

    /**
     * Writes an OLE link, embedded object or control as a field: start, code text, object
     * character and picture, then end. Field type 56 is used for links, 58 for embeds and 87 for
     * controls.
     */
    public final void writeControlOrEmbed(DrawingShape shape) {
        shape.isInline();
        shape.isSpecialType();
        int shapeType = shape.getShapeType();
        String code = null;
        int fieldType = 0;

        switch (shapeType) {
            case -2:
                if (shape.getOleFormat().isLink()) {
                    fieldType = 56;
                    code = OleLinkCode.build(shape.getOleFormat());
                } else {
                    Object[] args = new Object[1];
                    args[0] = shape.getOleFormat().getProgId();
                    // The ProgId is checked with Guard.notNull before it is formatted into the
                    // EMBED code.
                    Guard.notNull(args[0], "value");
                    fieldType = 58;
                    code = StringUtil.format(" EMBED {0} ", args);
                }

                break;

            case 201:
                fieldType = 87;
                code = StringUtil.format(" CONTROL {0} \\s ", shape.getOleFormat().getProgId());
                break;

            default:
                // Only shape types -2 and 201 are accepted here.
                throw new IllegalStateException("Unexpected shape type.");
        }

        DocWriter docWriter = this.context;

        final RunProperties PROPS = emptyProps;

        docWriter.writeFieldStart(fieldType, PROPS);
        docWriter.writeText(code, PROPS, DocWriter.fieldCodeProps);

        // Without a storage the object character's data offset stays 0.
        int storageId = 0;

        if (shape.getOleFormat().getStorage() != null) {
            storageId = shape.getOleFormat().getStorage().id;
        }

        SpecialCharProps objectProps = new SpecialCharProps();
        objectProps.isSpecial = true;
        objectProps.isOle2 = true;
        objectProps.isObject = true;
        objectProps.dataOffset = storageId;

        // The range is added to the current subdocument before the object character is written.
        BookmarkRange bookmark = new BookmarkRange(20, 255);
        docWriter.subdocuments.addRange(bookmark);

        // Order matters: the object character and picture come before the field end, which is
        // built from docWriter.fieldState.
        docWriter.writeText(ControlText.embeddedObject, PROPS, objectProps);
        writePicture(shape);

        FieldEnd fieldEnd = new FieldEnd(docWriter.fieldState, PROPS, fieldType, true);
        docWriter.writeFieldEnd(fieldEnd);
    }

    /**
     * Dispatches by inline state and shape type. Every field opened here is closed in reverse
     * order around the picture it wraps.
     */
    public final void writeObject(ShapeNode shape) {
        boolean inline = shape.isInline();
        DocWriter docWriter = this.context;

        if (inline) {
            shape.isInline();
            final int type = shape.getShapeType();
            final RunProperties PROPS = emptyProps;

            switch (type) {
                case -2:
                case 75:
                    DrawingShape drawing = (DrawingShape) shape;
                    drawing.isInline();
                    // Resolves the drawing once, before its description, image data or OLE format
                    // is read.
                    if (!drawing.isResolved()) {
                        drawing.resolve();
                    }

                    // A non-empty description wraps everything written for this drawing in a
                    // HYPERLINK field; its end is written after the content.
                    if (StringUtil.hasText(drawing.getDescription())) {
                        final int HYPERLINK_FIELD = 88;
                        docWriter.writeFieldStart(HYPERLINK_FIELD, PROPS);
                        HyperlinkField hyperlink = new HyperlinkField(MiscUtil.getAddress(drawing.getDescription()), MiscUtil.getSubAddress(drawing.getDescription()), drawing.getDisplayText(), drawing.getLinkAddress(), "", false);
                        docWriter.writeText(hyperlink.getCode(), PROPS, DocWriter.fieldCodeProps);
                        docWriter.writeFieldSeparator(PROPS);
                    } // if(StringUtil.hasText(drawing.getDescription()))..

                    if (drawing.getShapeType() == 75) {
                        drawing.isInline();
                        drawing.isResolved();

                        // A linked image is wrapped in an INCLUDEPICTURE field unless
                        // suppressIncludePicture is set; the \d switch is appended when the image
                        // is only linked.
                        if (drawing.getImageData().sourceInfo.isLinked()) {
                            drawing.isInline();
                            drawing.isResolved();
                            drawing.getImageData().sourceInfo.isLinked();

                            if (!docWriter.suppressIncludePicture) {
                                final int INCLUDEPICTURE_FIELD = 67;
                                docWriter.writeFieldStart(INCLUDEPICTURE_FIELD, PROPS);
                                String linkField = StringUtil.format(" INCLUDEPICTURE {0} \\* MERGEFORMAT ", FieldQuoting.quote(drawing.getImageData().getSourceName()));
                                if (drawing.getImageData().isLinkOnly()) linkField = StringUtil.concat(linkField, "\\d ");
                                docWriter.writeText(linkField, PROPS, DocWriter.fieldCodeProps);
                                docWriter.writeFieldSeparator(PROPS);
                            }

                            writePicture(drawing);

                            if (!docWriter.suppressIncludePicture) {
                                final int INCLUDEPICTURE_FIELD = 67;
                                FieldEnd field = new FieldEnd(docWriter.fieldState, PROPS, INCLUDEPICTURE_FIELD, true);
                                docWriter.writeFieldEnd(field);
                            }
                        } else {
                            writePicture(drawing);
                        }
                    } else {
                        writeControlOrEmbed(drawing);
                    }

                    if (StringUtil.hasText(drawing.getDescription())) {
                        final int HYPERLINK_FIELD = 88;
                        FieldEnd field = new FieldEnd(docWriter.fieldState, PROPS, HYPERLINK_FIELD, true);
                        docWriter.writeFieldEnd(field);
                    }

                    break;

                case 201:
                    writeControlOrEmbed((DrawingShape) shape);
                    break;

                default:
                    if (shape.isPlainShape()) {
                        shape.isInline();
                        shape.isResolved();

                        // When the shape has run styles, attributes 14 and 12 are copied into a
                        // clone of the empty properties and used for the whole SHAPE field.
                        final boolean useArt = shape.styles.hasAttributes();

                        final RunProperties styles = shape.styles;

                        RunProperties fieldProps = PROPS;

                        if (useArt) {
                            fieldProps = (RunProperties) PROPS.deepClone();
                            styles.copyAttributeTo(fieldProps, 14);
                            styles.copyAttributeTo(fieldProps, 12);
                        } //if(useArt)...

                        final int SHAPE_FIELD = 95;
                        docWriter.writeFieldStart(SHAPE_FIELD, fieldProps);

                        String text = " SHAPE  \\* MERGEFORMAT ";

                        docWriter.writeText(text, fieldProps, DocWriter.fieldCodeProps);
                        docWriter.writeFieldSeparator(fieldProps);

                        // The anchor entry is written before the picture, so both refer to the
                        // same shape id and position.
                        writeShapeProps(shape);
                        writePicture(shape);

                        FieldEnd field = new FieldEnd(docWriter.fieldState, fieldProps, SHAPE_FIELD, true);
                        docWriter.writeFieldEnd(field);
                    } else {
                        writePicture(shape);
                    } //if(shape.isPlainShape())...
                    break; //default:
            } //switch(type)...
        } else {
            shape.isInline();
            // Floating shapes get an anchor only when top level; nested ones write nothing unless
            // they are of the special type.
            if (shape.isTopLevel()) {
                writeShapeProps(shape);
            }

            if (shape.isSpecialType()) {
                DrawingShape drawing = (DrawingShape) shape;

                // writeTextBox leaves the text box subdocument pushed; the matching pop is at the
                // end of this branch.
                writeTextBox(drawing);

                ParagraphNode textboxParagraph = new ParagraphNode(shape.getDocument());
                docWriter.pushStory(textboxParagraph);

                int blockType = drawing.getBlockType();
                // The block type is set to 0 while the object is written and restored right after,
                // so the shape ends unchanged.
                drawing.setBlockType(0);

                writeControlOrEmbed(drawing);
                drawing.setBlockType(blockType);
                docWriter.popStory(textboxParagraph);

                // An empty paragraph is visited by the writer inside the text box subdocument
                // before it is popped.
                DocNode story = new ParagraphNode(drawing.getDocument());
                DocWriter writer = this.context;
                story.accept(writer);

                writer.subdocuments.pop();
            } //if(shape.isSpecialType())...
        }
    }
}
