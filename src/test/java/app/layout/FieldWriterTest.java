package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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

        assertEquals("\u0013 EMBED Excel.Sheet.12 \u0001\u0001\u0015", text(0));
        DocWriter.Run objectChar = (DocWriter.Run) docWriter.getPlcs(0).runs.items.get(2);
        assertTrue(objectChar.special.isOle2 && objectChar.special.isObject);
        assertEquals(7, objectChar.special.dataOffset);
        PlcCollection fields = docWriter.getPlcs(0).fields;
        assertArrayEquals(new byte[] {0x13, 58}, (byte[]) fields.items.get(0));
        assertArrayEquals(new byte[] {0x15, (byte) 0x80}, (byte[]) fields.items.get(1));
        assertEquals(25, (int) fields.positions.get(1));
        assertEquals(10, data().getShort(8));           // an OLE object's picture
    }
}
