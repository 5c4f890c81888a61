/*
 * Exercises DrawingShape under Robolectric, with each test building its own shapes so that no
 * state carries between tests. The tests cover raw and rotated bounds, frame attributes, scaling
 * to the page-side limit and to a section's content area, relative sizing, aspect locking and the
 * drawing built for rendering. They also cover how text, container and picture elements attached
 * with setContent write their bounds, insets and adjust values through to the shape. Insets are
 * given in EMUs, 12700 to the point.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.codec.DataUtils;
import common.EffectGroup;
import common.GroupDrawing;
import common.Rect;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shape's bounds, rotation, fitting and drawing, and an element's bounds, insets and adjust values. */
@RunWith(RobolectricTestRunner.class)
public class ShapeNodeTest {
    /**
     * Every shape gets a fresh DocumentHost and layout id 7. The kind byte is what the tests vary:
     * kind 0 receives its element's bounds, while kind 1 is the legacy form that keeps them in the
     * element.
     */
    private static DrawingShape shape(byte kind) {
        return new DrawingShape(new ShapeRecord(new DocumentHost(), 7), kind);
    }

    @Test
    public void shapeReportsItsBoundsAndTheBoundsTurnedOnItsSide() {
        DrawingShape shape = shape((byte) 1);
        shape.setLeft(10);
        shape.setTop(20);
        shape.setRawWidth(100, false);
        shape.setRawHeight(50, false);
        shape.setAttribute(4, 90 << 16); // OfficeArt's rotation, 16.16 fixed point

        Rect raw = shape.getRawBounds();
        assertEquals(10, raw.x, 0);
        assertEquals(20, raw.y, 0);
        assertEquals(100, raw.width, 0);
        assertEquals(50, raw.height, 0);
        assertEquals(90, shape.getRotationAngle(), 0);
        assertTrue(shape.isVerticalRotation());
        assertEquals(7, shape.getLayoutId());
        // The expected box is the 100 x 50 size turned about its own centre (50, 25), with left
        // and top ignored: 50 x 100 at (25, -25).
        Rect turned = shape.getRotatedBounds(shape.getRotationAngle());
        assertEquals(25, turned.x, 1e-4);
        assertEquals(-25, turned.y, 1e-4);
        assertEquals(50, turned.width, 1e-4);
        assertEquals(100, turned.height, 1e-4);
        // Word 2007 (mode 12) and older lays a turned shape out unturned
        shape.getDocument().settings.compatibility.mode = 12;
        // With the older mode the width stays the unturned 100.
        assertEquals(100, shape.getRotatedBounds(90).width, 0);
        // its frame: the origin and size of its coordinate space (OfficeArt 320 to 323)
        shape.setAttribute(320, 1);
        shape.setAttribute(321, 2);
        shape.setAttribute(322, 300);
        shape.setAttribute(323, 400);
        assertEquals(List.of(1, 2, 300, 400), List.of(shape.getFrameX(), shape.getFrameY(), shape.getFrameWidth(), shape.getFrameHeight()));
    }

    @Test
    public void sizeOverThePageLimitIsScaledDownKeepingItsAspect() {
        DrawingShape shape = shape((byte) 1);
        // 3168 is twice the 1584-point side limit, so both sides are halved to 1584 x 500, which
        // keeps the 3.168 ratio. The next call, at 800 x 300, is within the limit and is kept
        // exactly.
        shape.fitToSize(3168, 1000);
        assertEquals(1584, shape.getWidth(), 1e-9);
        assertEquals(500, shape.getHeight(), 1e-9);
        shape.fitToSize(800, 300);
        assertEquals(800, shape.getWidth(), 0);
        assertEquals(300, shape.getHeight(), 0);
    }

    @Test
    public void shapeInAParagraphFitsTheSectionsContentAreaTurnedWithIt() {
        Section section = new Section(); // Letter, one-inch margins: 468 x 648 points of content
        Paragraph paragraph = new Paragraph(0);
        section.appendChild(paragraph);
        DrawingShape shape = shape((byte) 1);
        paragraph.appendChild(shape);

        // 936 is twice the 468-point content width, so the scale is 0.5, which gives 468 x 162.
        shape.fitToPage(0, 0, new Size(936, 324), 0);
        assertEquals(468, shape.getWidth(), 1e-9);
        assertEquals(162, shape.getHeight(), 1e-9);
        // on its side, its width lies along the page's height
        shape.fitToPage(0, 0, new Size(936, 324), 90);
        assertEquals(648, shape.getWidth(), 1e-9);
        assertEquals(224.3, shape.getHeight(), 0.05);
    }

    @Test
    public void relativeSizeAndPositionFollowThePage() {
        Section section = new Section();
        DrawingShape shape = shape((byte) 1);
        section.appendChild(shape);
        // The per-mille values work out as follows: 250 of the 468-point content width is 117, and
        // 500 of the 612-point Letter width is 306.
        shape.setAttribute(1986, 250); // left at 25 % of the content width (layout mode 0)
        shape.setAttribute(1984, 500); // width 50 % of the page's width (relative from 1)
        shape.setAttribute(1988, 1);
        shape.applyAutoSizing();
        assertEquals(117, shape.getLeft(), 1e-9);
        assertEquals(306, shape.getWidth(), 1e-9);
        // an editable shape keeps its width
        shape.editable = true;
        shape.setRawWidth(10, false);
        // Auto sizing must leave the raw 10 alone here instead of resetting it to 306.
        shape.applyAutoSizing();
        assertEquals(10, shape.getWidth(), 0);
    }

    @Test
    public void aspectLockedShapeScalesItsOtherSide() {
        DrawingShape shape = shape((byte) 1);
        shape.setRawWidth(100, false);
        shape.setRawHeight(50, false);
        // Attribute 120 set to true locks the aspect: the width doubles from 100 to 200, so the
        // height of 50 doubles to 100.
        shape.setAttribute(120, true);
        shape.setWidth(200);
        assertEquals(100, shape.getHeight(), 1e-6);
        shape.setHeight(5000); // a side is at most 1584 points
        assertEquals(1584, shape.getHeight(), 0);
    }

    @Test
    public void drawingIsMovedToItsInsetBoundsOriginWithEffectsFirst() {
        DrawingShape shape = shape((byte) 1);
        shape.setRawWidth(40, false);
        shape.setRawHeight(20, false);
        // 25400 EMUs is 2 points. The bounds therefore grow leftwards to x -2 and width 42, while
        // the drawing is shifted right by 2 so that it stays where it was.
        shape.setAttribute(4143, 25400); // a left inset of 2 points
        shape.setAttribute(4144, 3810); // a top inset of 0.3 points, too small to move it
        // This effect must become the drawing's first child: an EffectGroup whose renderer shares
        // the shape's own effects object.
        shape.format.getEffects().effects.add("shadow");

        Rendering.ShapeGraphic info = shape.buildRenderInfo();

        assertEquals(-2, info.bounds.x, 1e-6);
        assertEquals(42, info.bounds.width, 1e-6);
        GroupDrawing drawing = (GroupDrawing) info.drawing;
        assertEquals(2, drawing.transform.dx, 1e-6);
        assertEquals(0, drawing.transform.dy, 0);
        assertEquals(1, drawing.transform.scaleX, 0);
        assertSame(shape.format.getEffects(), ((EffectGroup) drawing.children.get(0)).renderer.effects);
        assertSame(shape.getDocument(), info.document);
    }

    @Test
    public void titleAndDescriptionAreJoined() {
        // When both parts are present they are joined with " - ". An empty description leaves only
        // the labelled title, and an empty title leaves the bare description, without a label.
        assertEquals("Title: A - Description: B", ShapeNode.formatTitleAndDescription("A", "B"));
        assertEquals("Title: A", ShapeNode.formatTitleAndDescription("A", ""));
        assertEquals("B", ShapeNode.formatTitleAndDescription("", "B"));
        DrawingShape shape = shape((byte) 1);
        shape.setName("Logo");
        assertEquals("Logo", shape.getName());
    }

    @Test
    public void elementBoundsGoToTheShapesLeftTopWidthAndHeight() {
        // For kind 0, setBounds writes offset and size into the shape, so left, top and width read
        // back from it. The element itself reports whole numbers, so 30.9 comes back as 30.
        DrawingShape shape = shape((byte) 0);
        TextElement text = new TextElement(0);
        shape.setContent(text);
        Bounds bounds = new Bounds();
        bounds.offsetX = 5;
        bounds.offsetY = 7;
        bounds.width = 30.9;
        bounds.height = 40;
        text.setBounds(bounds);

        assertEquals(5, shape.getLeft(), 0);
        assertEquals(7, shape.getTop(), 0);
        assertEquals(30.9, shape.getWidth(), 0);
        assertEquals(30, text.getWidth());
        assertEquals(40, text.getHeight());
        // a legacy shape keeps them in the element only
        DrawingShape legacy = shape((byte) 1);
        TextElement old = new TextElement(0);
        legacy.setContent(old);
        old.setBounds(bounds);
        // The kind-1 shape's attribute set must gain no entry 4129 from setBounds.
        assertFalse(legacy.attributes.contains(4129));
    }

    @Test
    public void aGroupsChildPointIsScaledFromItsChildSpaceToItsSize() {
        DrawingShape group = shape((byte) 0);
        ContainerElement content = new ContainerElement();
        group.setContent(content);
        GroupBounds bounds = new GroupBounds();
        bounds.width = 200;
        bounds.height = 100;
        bounds.childOffsetX = 100;
        bounds.childOffsetY = 200;
        bounds.childWidth = 1000;
        bounds.childHeight = 500;
        content.setBounds(bounds);
        DrawingShape child = shape((byte) 0);
        group.appendChild(child);

        // The child space starts at (100, 200), is 1000 x 500, and maps onto 200 x 100. So (600 -
        // 100) * 200 / 1000 = 100 and (450 - 200) * 100 / 500 = 50. The packed point holds x in
        // its low 32 bits and y in its high 32 bits.
        long point = child.transformToRoot(DataUtils.packFloats(600, 450));
        assertEquals(100, Float.intBitsToFloat((int) point), 1e-4);
        assertEquals(50, DataUtils.highFloat(point), 1e-4);
        // a type-10 element's logical size reads its shape's frame, which is that child space
        TextElement frame = new TextElement(10);
        shape((byte) 0).setContent(frame);
        frame.setBounds(bounds);
        // The logical width is the child width of 1000, not the group width of 200.
        assertEquals(1000, frame.getLogicalWidth());
    }

    @Test
    public void insetsAreSetAndReadInPoints() {
        TextElement text = new TextElement(8);
        shape((byte) 0).setContent(text);
        // 91440 / 12700 = 7.2 points.
        assertEquals(7.2, text.getInsetLeft(), 1e-9); // DrawingML's default 91440 EMUs
        text.setInsetTop(2);
        // 1.00001 points is 12700.127 EMUs, so the value is stored as 12700 and reads back as
        // exactly 1.
        text.setInsetRight(1.00001); // kept in whole EMUs
        assertEquals(2, text.getInsetTop(), 0);
        assertEquals(1, text.getInsetRight(), 0);
        // The untouched bottom inset is expected at 3.6 points, that is 45720 EMUs.
        assertEquals(3.6, text.getInsetBottom(), 1e-9);
        // a picture has no text insets
        PictureElement picture = new PictureElement();
        picture.setInsetTop(2);
        assertEquals(0, picture.getInsetTop(), 0);
    }

    @Test
    public void pictureAdjustValuesAreKeptInOneEffect() {
        PictureElement picture = new PictureElement();
        // A fresh picture reads 0.5 for X. After the reset and the call for alignment 264, X must
        // read 0.85 and Y 0.3, and both values must live in a single entry of the effects list.
        assertEquals(0.5, picture.getAdjustX(), 0);
        picture.resetAdjustX();
        picture.setAdjustValue(0.3, 264);
        assertEquals(0.85, picture.getAdjustX(), 0);
        assertEquals(0.3, picture.getAdjustY(), 0);
        assertEquals(1, picture.props.getEffects().getItems().size());
        // another alignment reads as the default, and so does a non-picture
        assertEquals(0.5, picture.getAdjustValue(7), 0);
        assertEquals(0.5, new TextElement(0).getAdjustValue(264), 0);
    }
}
