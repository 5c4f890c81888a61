package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import org.junit.Test;

/** Shapes written into a binary Word document's text, PLCs and data stream. */
public class FieldWriterTest {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    private final Paragraph body = new Paragraph(0);
    private DocWriter docWriter;

    private DrawingShape shape(int id, int type, int wrap) {
        DrawingShape shape = new DrawingShape(new ShapeRecord(null, id), (byte) 1);
        shape.setAttribute(4096, type);
        shape.setBlockType(wrap);
        shape.setLeft(10);
        shape.setTop(20);
        shape.setAttribute(4131, 100.0);
        shape.setAttribute(4132, 50.0);
        body.appendChild(shape);
        return shape;
    }

    private FieldWriter writer() {
        FieldWriter writer = new FieldWriter();
        writer.context = docWriter = new DocWriter(new DocContent(body));
        writer.converter = new DrawingConverter();
        return writer;
    }

    private ByteBuffer data() {
        return ByteBuffer.wrap(docWriter.dataWriter.stream.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    private String text(int story) {
        return docWriter.getPlcs(story).text.toString();
    }

    @Test
    public void floatingPictureLeavesItsAnchor() {
        DrawingShape picture = shape(1025, 75, 2);
        picture.setAttribute(4098, 1);
        FieldWriter writer = writer();
        writer.writeObject(picture);

        assertEquals("\u0008", text(0));
        ShapeAnchor anchor = (ShapeAnchor) docWriter.getPlcs(0).shapeAnchors.items.get(0);
        assertEquals(1025, anchor.shapeId);
        assertEquals(Arrays.asList(200, 400, 2200, 1400), Arrays.asList(anchor.left, anchor.top, anchor.right, anchor.bottom));
        assertEquals(2, anchor.wrapType);
        assertEquals(1, anchor.wrapSide);
        assertSame(picture, writer.converter.forSubdocument(0).anchored.get(1025));
    }

    @Test
    public void inlinePicturePutsItsDescriptorShapeAndBytesInTheDataStream() {
        DrawingShape picture = shape(1026, 75, 0);
        picture.getImageData().setData(PNG);
        writer().writeObject(picture);

        assertEquals("\u0001", text(0));
        SpecialCharProps chp = ((DocWriter.Run) docWriter.getPlcs(0).runs.items.get(0)).special;
        assertTrue(chp.isSpecial);
        assertEquals(0, chp.dataOffset);
        ByteBuffer data = data();
        assertEquals(data.limit(), data.getInt(0));     // lcb: the descriptor and all that follows
        assertEquals(0x44, data.getShort(4));
        assertEquals(100, data.getShort(6));            // a shape
        assertEquals(8, data.getShort(8));              // a picture
        assertEquals(2000, data.getShort(28));          // goal width: 100 points
        assertEquals(1000, data.getShort(32));          // scale x: 100.0 %
        assertEquals(0xF004, data.getShort(70) & 0xFFFF);
        assertEquals(0xF00A, data.getShort(78) & 0xFFFF);
        assertEquals(1026, data.getInt(84));
        assertArrayEquals(PNG, Arrays.copyOfRange(data.array(), data.limit() - PNG.length, data.limit()));
    }

    @Test
    public void embeddedObjectIsAnEmbedFieldAroundItsObjectAndPicture() {
        DrawingShape object = shape(1027, -2, 0);
        object.getOleFormat().progId = "Excel.Sheet.12";
        object.getOleFormat().storage = new OleFormat.Storage(7, new byte[0]);
        writer().writeObject(object);

        assertEquals("\u0013 EMBED Excel.Sheet.12 \u0014\u0001\u0015", text(0));
        DocWriter.Run objectChar = (DocWriter.Run) docWriter.getPlcs(0).runs.items.get(2);
        assertTrue(objectChar.special.isOle2 && objectChar.special.isObject);
        assertEquals(7, objectChar.special.dataOffset);
        PlcCollection fields = docWriter.getPlcs(0).fields;
        assertArrayEquals(new byte[] {0x13, 58}, (byte[]) fields.items.get(0));
        assertArrayEquals(new byte[] {0x14, 0}, (byte[]) fields.items.get(1)); // the object character
        assertEquals(23, (int) fields.positions.get(1));
        assertArrayEquals(new byte[] {0x15, (byte) 0x80}, (byte[]) fields.items.get(2));
        assertEquals(25, (int) fields.positions.get(2));
        assertEquals(10, data().getShort(8));           // an OLE object's picture
    }

    @Test
    public void floatingObjectGetsATextBoxStoryWithItsField() {
        DrawingShape object = shape(1028, -2, 2);
        object.getOleFormat().progId = "Package";
        FieldWriter writer = writer();
        writer.writeObject(object);

        assertEquals("\u0008", text(0));
        assertEquals("\u0013 EMBED Package \u0014\u0001\u0015\r", text(5));
        assertEquals(1028, ((TextboxEntry) docWriter.getPlcs(5).textboxes.items.get(0)).shapeId);
        assertEquals(65536, object.getOleFormat().properties.get(267));  // text box 1, first in its chain
        assertEquals(2, object.getBlockType());
        assertEquals(0, docWriter.subdocuments.current().type);
    }

    @Test
    public void textBoxChainNumbersItsShapesAndHeadersUseTheirOwnStories() {
        DrawingShape second = shape(1030, 202, 2);
        DrawingShape first = shape(1029, 202, 2);
        first.setOrdinal(1030);
        FieldWriter writer = writer();
        writer.writeTextBox(first);
        assertEquals(65536, first.getAttribute(128));
        assertEquals(65537, second.getAttribute(128));

        docWriter.subdocuments.push(2);
        writer.writeShapeProps(second);
        writer.writeTextBox(second);
        assertEquals(1, docWriter.getPlcs(2).shapeAnchors.items.size());
        assertSame(second, writer.converter.forSubdocument(1).shapes.get(1030));
        assertEquals(1, docWriter.getPlcs(6).textboxes.items.size());
        assertThrows(IllegalStateException.class, () -> writer.writeShapeProps(first)); // in story 6
    }

    @Test
    public void describedLinkedPictureNestsIncludePictureInAHyperlink() {
        DrawingShape picture = shape(1031, 75, 0);
        picture.setAttribute(898, "http://example.com/#top");
        picture.getImageData().source = new LinkedImage("C:\\p.png");
        picture.getImageData().linkOnly = true;
        FieldWriter writer = writer();
        writer.writeObject(picture);

        assertEquals("\u0013 HYPERLINK \"http://example.com/\" \\l \"top\" \u0014"
                + "\u0013 INCLUDEPICTURE \"C:\\\\p.png\" \\* MERGEFORMAT \\d \u0014\u0001\u0015\u0015", text(0));
        ByteBuffer data = data();
        assertEquals(102, data.getShort(6));            // a shape with its file's name after the descriptor
        assertEquals(8, data.get(68));
        assertEquals("C:\\p.png", new String(data.array(), 69, 8));

        writer().context.suppressIncludePicture = true;
        writer.context = docWriter;
        picture.removeAttribute(898);
        writer.writeObject(picture);
        assertEquals("\u0001", text(0));
    }

    @Test
    public void plainShapeIsAShapeFieldAndAControlAControlField() {
        DrawingShape rectangle = shape(1032, 1, 0);
        FieldWriter writer = writer();
        writer.writeObject(rectangle);
        assertEquals("\u0013 SHAPE  \\* MERGEFORMAT \u0014\u0008\u0001\u0015", text(0));
        ShapeAnchor anchor = (ShapeAnchor) docWriter.getPlcs(0).shapeAnchors.items.get(0);
        assertEquals(Arrays.asList(0, 0, 2000, 1000, 3), Arrays.asList(anchor.left, anchor.top, anchor.right, anchor.bottom, anchor.wrapType));
        ByteBuffer data = data();
        assertEquals(75, data.getShort(76) >> 4);       // the picture frame's shape record
        assertEquals(0xA00, data.getInt(88));
        assertEquals(127, data.getShort(100));
        assertEquals(20971840, data.getInt(102));

        DrawingShape control = shape(1033, 201, 0);
        control.getOleFormat().progId = "Forms.CheckBox.1";
        writer().writeObject(control);
        assertEquals("\u0013 CONTROL Forms.CheckBox.1 \\s \u0014\u0001\u0015", text(0));
        assertArrayEquals(new byte[] {0x13, 87}, (byte[]) docWriter.getPlcs(0).fields.items.get(0));
        assertThrows(IllegalStateException.class, () -> writer().writeControlOrEmbed(rectangle));
    }
}
