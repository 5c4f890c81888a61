/*
 * Drives ArtPropertyReader in the roles its constructors give it. These are reading an OfficeArt
 * record's property table into a DrawingShape, building and dumping an element tree, loading
 * pending text from a data URI into a callback, and building a SYMBOL field's result. Unknown
 * property ids are checked through the warnings logged under the app.layout tag, which warnings()
 * collects from Robolectric's log shadow.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.codec.ColorValue;
import app.util.ResourceUri;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** An OfficeArt property table read into a shape, the element-tree role, and a field result's run edges. */
@RunWith(RobolectricTestRunner.class)
public class ArtPropertyReaderTest {

    private static List<String> warnings() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("app.layout")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void propertyTableIsReadIntoTheShapesAttributes() throws Exception {
        ArtRecord record = new ArtRecord();
        record.properties.add(new RawProperty(385, 0x0000FF)); // fill colour, red (0x00BBGGRR)
        record.properties.add(new RawProperty(459, 25400)); // line width, 2 points in EMUs
        // geometry booleans: 382 and 383 marked as set, 382 true and 383 false; 378 to 381 left unset
        record.properties.add(new RawProperty(383, 0x00030002));
        record.properties.add(new RawProperty(129, 45720)); // text's left inset
        record.properties.add(new RawProperty(5, 1)); // no such property
        DrawingShape shape = new DrawingShape();
        ArtPropertyReader reader = new ArtPropertyReader(1);

        reader.readProperties(record, shape, new ShapeContext());

        // The stored value 0x0000FF becomes ARGB 0xFFFF0000: the red byte moves to the top of the
        // colour bits and an opaque alpha is added.
        assertEquals(new ColorValue(0xFFFF0000), shape.getAttribute(385));
        assertEquals(25400, shape.getAttribute(459));
        // 0x00030002 splits into mask 0x0003 in the high half and values 0x0002 in the low half;
        // bit 0 is 383, the last of the group, and bit 1 is 382, so 382 is true and 383 false.
        assertEquals(true, shape.getAttribute(382));
        assertEquals(false, shape.getAttribute(383));
        // Bits clear in the mask add no attribute at all, not a false one.
        assertFalse(shape.attributes.contains(381));
        assertEquals(45720, shape.getAttribute(4143)); // the text insets are moved to the shape's
        assertFalse(shape.attributes.contains(5));
        // One unknown id logs two warnings, in this order, and stores nothing.
        assertEquals(List.of("Unknown OfficeArt property found 0x0005, ignored.", "Unknown shape property id:5."), warnings());
        // the shape being filled is replaced: the reader goes on with its replacement
        DrawingShape replacement = new DrawingShape();
        // Replacing the shape being filled moves the reader's current to the replacement.
        reader.replaceChild(shape, replacement);
        assertSame(replacement, reader.current);
    }

    @Test
    public void verticesReadFromThePropertyTableMoveToTheShapesBounds() throws Exception {
        // Three vertices of two little-endian 32-bit ints each fill 24 bytes.
        ByteBuffer points = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        points.putInt(-400).putInt(1000).putInt(2000).putInt(1000).putInt(800).putInt(3000);
        ArtRecord record = new ArtRecord();
        record.properties.add(new ArrayProperty(325, 3, 8, points.array())); // vertices, in twips
        DrawingShape shape = new DrawingShape();
        new ArtPropertyReader(1).readProperties(record, shape, new ShapeContext());

        // The assertions below show the vertices shifted by the smallest x and y, with that offset
        // taken into the shape's bounds.
        shape.normalizeChildOffsets();

        // Points (-400,1000), (2000,1000), (800,3000) in twips: left -400/20 = -20, top 1000/20 =
        // 50, width 2400/20 = 120, height 2000/20 = 100.
        assertEquals(List.of(-20.0, 50.0, 120.0, 100.0), List.of(shape.getLeft(), shape.getTop(), shape.getWidth(), shape.getHeight()));
        PathPoint last = ((PathPoint[]) shape.getAttribute(325))[2];
        // The last vertex loses the minimum: (800 + 400, 3000 - 1000).
        assertEquals(List.of(1200, 2000), List.of(last.x.value, last.y.value));
    }

    @Test
    public void pictureLinkToAPathIsKeptAndOneToNoFileMovesToTheDescription() throws Exception {
        ArtRecord record = new ArtRecord();
        record.properties.add(new IntProp(261, "C:\\images\\logo.png"));
        // The flags are the same in both records, so only the string decides; a drive path is kept
        // under 4104.
        record.properties.add(new OptionFlags(262, 0x8));
        DrawingShape shape = new DrawingShape();
        new ArtPropertyReader(1).readProperties(record, shape, new ShapeContext());
        assertEquals("C:\\images\\logo.png", shape.getAttribute(4104));

        ArtRecord bad = new ArtRecord();
        bad.properties.add(new IntProp(261, "logo"));
        bad.properties.add(new OptionFlags(262, 0x8));
        new ArtPropertyReader(1).readProperties(bad, shape, new ShapeContext());
        // A bare name is not taken as a file link; it goes to 897 with a warning.
        assertEquals("logo", shape.getAttribute(897));
        assertTrue(warnings().contains("Invalid link to file, moved to image description."));
    }

    @Test
    public void elementTreeIsBuiltAndDumped() {
        // Null gives a tree rooted at a fragment root.
        ArtPropertyReader tree = new ArtPropertyReader((XmlElement) null);
        tree.beginElement(1, "body");
        tree.beginElement(2, "p");
        // Both p elements get the same width attribute, so the second can reuse the first one's
        // object.
        tree.addStyleAttribute("width", "10");
        tree.addTextNode("hi");
        XmlElement p = (XmlElement) tree.current;
        // Popping returns to body, so the next p is its sibling.
        tree.popNode();
        tree.beginElement(2, "p");
        tree.addStyleAttribute("width", "10");
        // Two spaces per level and CRLF line ends; the star is on the p still current at the dump.
        assertEquals("#fragment-root\r\n  body\r\n    p\r\n    p*\r\n", tree.toString());
        // equal attributes are one object, shared
        assertSame(p.attributes.items.get(0), ((XmlElement) tree.current).attributes.items.get(0));
        assertEquals("hi", ((TextData) p.children.iterator().next()).text);
        tree.appendText("p"); // closes the element of that name
        tree.popNode();
        // Closing p by name and popping once more leaves the root current.
        assertSame(tree.root, tree.current);
        // Popping the root must throw IllegalStateException; falling through reaches the
        // AssertionError.
        try {
            tree.popNode();
        } catch (IllegalStateException e) {
            return; // the root is never popped
        }
        throw new AssertionError("the root was popped");
    }

    @Test
    public void pendingTextIsLoadedAndHandedToTheCallback() {
        ArtPropertyReader load = new ArtPropertyReader(1);
        load.root = new ResourceRequest(null, null);
        // The base64 payload is decoded and read as UTF-8, giving the two characters asserted
        // below.
        load.current = new ResourceUri("data:text/plain;base64,aMOp");
        StringBuilder text = new StringBuilder();
        // Each piece of emitted text is appended to the builder.
        load.pending = (Callback) text::append;
        load.emitPendingText();
        assertEquals("h\u00e9", text.toString());
    }

    /**
     * Builds a document whose paragraph holds one run, SYMBOL and the code, with a field spanning
     * that run; any extra token is appended after parsing, so it follows the parsed ones.
     */
    private static FormulaResult symbol(String code, SymbolToken extra) {
        DocumentHost document = new DocumentHost();
        document.target = new ElementGroup(document.getFactory());
        ElementGroup paragraph = new ElementGroup(document.getFactory());
        TextRun run = new TextRun("SYMBOL " + code, null);
        paragraph.appendChild(run);
        FieldAnchor anchor = new FieldAnchor();
        anchor.document = document;
        BuildState field = new BuildState(0, anchor, new NodeRange(run, run), run);
        if (extra != null) {
            field.ensureParsed();
            field.code.tokens.add(extra);
        }
        // Only the result is returned; its type tells a value from an error.
        return new ArtPropertyReader(field).buildResult();
    }

    @Test
    public void fieldCharacterCodesBecomeRunsAndBadCodesErrors() {
        TextRun linked = new TextRun(" x ", null);
        new ElementGroup(new DocumentHost().getFactory()).appendChild(linked);
        // The token's range is the run itself, which sits in its own group, apart from the field's
        // paragraph.
        SymbolToken token = new SymbolToken(" x ", new NodeRange(linked, linked));
        token.linked = true;
        // 0x41 is read as hex and 66 as decimal, each giving a letter; the result's range lists
        // the runs that were built.
        NodeRange range = ((ListResult) ((ValueResult) symbol("0x41 66", token)).value).range;
        List<String> texts = new ArrayList<>();
        for (ModelNode node : range) {
            if (node instanceof TextRun) {
                texts.add(((TextRun) node).text);
            }
        }
        // the marker, then the code 0x41, the code 66 and the linked run without its edge spaces
        assertEquals(List.of("", "A", "B", "x"), texts);
        // The linked run itself keeps its spaces; the stripping acted on a copy.
        assertEquals(" x ", linked.text);
        // A hex prefix with no digit, a non-hex digit and code 13 each give their own error
        // message; an empty code gives an empty value, not an error.
        assertEquals("Error! Digit expected.", ((ErrorResult) symbol("0x", null)).message);
        assertEquals("Error! Not a valid Hex digit.", ((ErrorResult) symbol("0xZZ", null)).message);
        assertEquals("Error! Cannot insert return character.", ((ErrorResult) symbol("13", null)).message);
        assertEquals("", ((ValueResult) symbol("", null)).value);
    }

    @Test
    public void linkedRunLosesOneSpaceAtEachEdge() {
        TextRun left = new TextRun("  a ", null);
        // true strips one space at the start and false one at the end, only when that character is
        // a space.
        ArtPropertyReader.stripEdgeChar(left, true);
        assertEquals(" a ", left.text);
        ArtPropertyReader.stripEdgeChar(left, false);
        assertEquals(" a", left.text);
        ArtPropertyReader.stripEdgeChar(left, false);
        assertEquals(" a", left.text);
        TextRun empty = new TextRun("", null);
        ArtPropertyReader.stripEdgeChar(empty, true);
        // An empty run and a null run are both left as they are, without an exception.
        ArtPropertyReader.stripEdgeChar(null, true);
        assertEquals("", empty.text);
    }
}
