/*
 * Renders a parsed SVG element tree into group, shape, image and link nodes on an SvgContext.
 * processElement dispatches on the tag name: definition-only elements are skipped, and g and svg
 * go through renderGroup, which pushes a group, sets its clip, transform and viewport entry,
 * recurses into the children and then pops in reverse order. A use element instantiates the
 * referenced element and renders it inside its own group. Each pushGroup in a branch is matched by
 * a popGroup, and each viewportStack push by a pop, so nested content always lands in its parent's
 * group. applyTranslation, ensureTransform and applyViewBox all act on the transform of the
 * context's current group.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public abstract class SvgElements {
    /**
     * One keyword table serves both tag names (positions 0 to 19) and preserveAspectRatio
     * alignment values (20 to 29), so processElement and applyViewBox both switch on positions in
     * it; inserting a name would shift every case number.
     */
    public static final app.codec.KeywordIndex elementNames = new app.codec.KeywordIndex(new String[]{"pattern", "linearGradient", "radialGradient", "symbol", "defs", "g", "svg", "a", "path", "rect", "circle", "ellipse", "line", "polyline", "polygon", "clipPath", "text", "use", "image", "marker", "xMinYMin", "xMidYMin", "xMaxYMin", "xMinYMid", "xMidYMid", "xMaxYMid", "xMinYMax", "xMidYMax", "xMaxYMax", "none"});

    /**
     * Hidden elements produce nothing. A name missing from the table, or an alignment keyword used
     * as a tag, reaches the default branch and is only warned about.
     */
    public static void processElement(SvgContext context, SvgElement element) {
        if (element.isDisplayed()) {
            String name = element.tagName;
            switch (elementNames.indexOf(name)) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 15:
                case 19:
                    // not rendered directly, only where they are referenced
                    return;
                case 5:
                case 6:
                    renderGroup(context, element);
                    return;
                case 7: {
                    String href = element.getAttributeValue("href", null);
                    String target = element.getAttributeValue("target", null);
                    app.codec.GroupNode anchorGroup = renderGroup(context, element);
                    // an anchor without children yields no group to link
                    if (anchorGroup != null && (href != null || target != null)) {
                        // The link rectangle is measured from the already rendered group, so it
                        // covers exactly what the anchor's children drew.
                        app.codec.BoundsCalculator calculator = new app.codec.BoundsCalculator(false, false);
                        app.codec.Rect bounds = calculator.measure(anchorGroup);
                        anchorGroup.link = new app.codec.Link(bounds, href, target, null);
                    }
                    return;
                }
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14: {
                    // When the factory returns null, neither the shape nor any marker is added.
                    app.codec.ShapeNode shape = ShapeFactory.create(context, element);
                    if (shape == null) {
                        return;
                    }
                    context.add(shape);
                    MarkerSet marker = element.markers;
                    // Markers are placed only for line, polyline, polygon and path; rect, circle
                    // and ellipse ignore their markers even when set.
                    if ((marker.start != null || marker.end != null) && ("line".equals(name) || "polyline".equals(name) || "polygon".equals(name) || "path".equals(name))) {
                        float strokeWidth;
                        long[] startMarker;
                        long[] endMarker;
                        // Markers are scaled with the shape's stroke width, which is taken as 1
                        // when the shape has no stroke.
                        app.codec.Stroke stroke = shape.stroke;
                        if (stroke != null) {
                            strokeWidth = stroke.width;
                        } else {
                            strokeWidth = 1.0f;
                        }
                        // Each non-empty subpath gets its own start and end markers.
                        for (int i = 0; i < shape.path.subpaths.size(); i++) {
                            app.codec.Subpath subpath = (app.codec.Subpath) shape.path.subpaths.get(i);
                            if (subpath != null && subpath.segments.size() != 0) {
                                app.codec.LongList ptsList = new app.codec.LongList();
                                for (int k = 0; k < subpath.segments.size(); k++) {
                                    app.codec.Segment seg = (app.codec.Segment) subpath.segments.get(k);
                                    // Points are collected in order: the move point, then the controls
                                    // and end of every curve (its start repeats the point before). The
                                    // markers use the first two and the last two of them.
                                    app.codec.MoveTo moveTo = seg instanceof app.codec.MoveTo ? (app.codec.MoveTo) seg : null;
                                    if (moveTo != null) {
                                        ptsList.addStart(moveTo.point);
                                    }
                                    app.codec.CurveTo curveTo = seg instanceof app.codec.CurveTo ? (app.codec.CurveTo) seg : null;
                                    if (curveTo != null) {
                                        ptsList.add(curveTo.p1);
                                        ptsList.add(curveTo.p2);
                                        ptsList.add(curveTo.p3);
                                    }
                                }
                                // a closed subpath ends where it started
                                if (ptsList.size > 0 && subpath.closed) {
                                    ptsList.add(ptsList.get(0));
                                }
                                long[] pts = ptsList.toArray();
                                // Example: a subpath with a move and one curve gives [move, p1,
                                // p2, p3], so the start marker gets move and p1 and the end marker
                                // gets p2 and p3. Closing the subpath appends the move point, so
                                // the end marker then gets p3 and move. A lone move point gives no
                                // markers.
                                if (pts.length > 1) {
                                    startMarker = new long[]{pts[0], pts[1]};
                                } else {
                                    startMarker = null;
                                }
                                if (pts.length > 1) {
                                    endMarker = new long[]{pts[pts.length - 2], pts[pts.length - 1]};
                                } else {
                                    endMarker = null;
                                }
                                SvgMarker startMark = marker.start;
                                if (startMark != null && startMarker != null) {
                                    context.add(startMark.place(startMarker[0], startMarker[1], strokeWidth, true));
                                }
                                SvgMarker endMark = marker.end;
                                if (endMark != null && endMarker != null) {
                                    context.add(endMark.place(endMarker[0], endMarker[1], strokeWidth, false));
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                case 16: {
                    // Only the first text element of a rendering resets the cursor to the origin;
                    // later text elements continue from where the previous one left it.
                    boolean isFirst = context.firstTextChunk;
                    TextCursor cursor = context.textCursor;
                    if (isFirst) {
                        context.firstTextChunk = false;
                        cursor.x = 0.0f;
                        cursor.y = 0.0f;
                    }
                    cursor.appendText(element);
                    return;
                }
                case 17: {
                    SvgElement instance = null;
                    // The use element gets its own group, so its transform, translation and
                    // scaling apply only to the referenced content. The popGroup at the end runs
                    // whether or not the reference resolves.
                    context.pushGroup(true);
                    context.currentGroup();
                    // An identity or missing transform leaves the group without one; the x and y
                    // translation is then composed onto whatever transform is present.
                    app.codec.Transform transform = SvgAttributeReader.readTransform(context, element, "transform", null);
                    if (!(transform == null || transform.isIdentity())) {
                        context.currentGroup().transform = transform;
                    }
                    applyTranslation(context, element);
                    String href = element.getAttributeValue("href", null);
                    if (app.codec.StringUtil.hasText(href)) {
                        SvgElement ref = context.findById(href);
                        if (ref != null) {
                            // The referenced element's view box is applied here, in the use group,
                            // which is why renderGroup skips the view box for an svg whose parent
                            // is a use.
                            applyViewBox(context, ref);
                            if (ref.isViewport()) {
                                float height = SvgAttributeReader.readFloat(context, element, "height", 0.0f);
                                float width = SvgAttributeReader.readFloat(context, element, "width", 0.0f);
                                // If the use has neither width nor height, a referenced root or
                                // symbol is sized to the context root, while other references stay
                                // at zero and are not scaled. The scale is uniform: a root width
                                // of 200 and a reference width of 100 give a factor of 2, falling
                                // back to heights when the reference has no width.
                                if (app.codec.FloatUtil.isZero(height) && app.codec.FloatUtil.isZero(width)) {
                                    if (ref.isRoot() || "symbol".equals(ref.tagName)) {
                                        SvgElement root = context.root;
                                        height = (float) root.height;
                                        width = (float) root.width;
                                    }
                                    if (!app.codec.FloatUtil.isZero(height) || !app.codec.FloatUtil.isZero(width)) {
                                        if (!app.codec.FloatUtil.isMissing(ref.width)) {
                                            ensureTransform(context);
                                            app.codec.Transform current = context.currentGroup().transform;
                                            float scale = (float) (width / ref.width);
                                            current.scale(scale, scale);
                                        } else if (!app.codec.FloatUtil.isMissing(ref.height)) {
                                            ensureTransform(context);
                                            app.codec.Transform current = context.currentGroup().transform;
                                            float scale = (float) (height / ref.height);
                                            current.scale(scale, scale);
                                        }
                                    }
                                } else if (app.codec.FloatUtil.isZero(height)) {
                                    // only a width given: center horizontally
                                    float offset = (float) context.root.width / 2.0f - width / 2.0f;
                                    // Example: a root width of 300 and a use width of 100 give an
                                    // offset of 100, which puts a 100-wide reference in the
                                    // middle.
                                    ensureTransform(context);
                                    context.currentGroup().transform.translate(offset, 0.0f);
                                    if (!app.codec.FloatUtil.isMissing(ref.width)) {
                                        app.codec.Transform current = context.currentGroup().transform;
                                        float scale = (float) (width / ref.width);
                                        current.scale(scale, scale);
                                    }
                                } else if (app.codec.FloatUtil.isZero(width)) {
                                    // only a height given: center vertically
                                    float offset = (float) context.root.height / 2.0f - height / 2.0f;
                                    ensureTransform(context);
                                    context.currentGroup().transform.translate(0.0f, offset);
                                    if (!app.codec.FloatUtil.isMissing(ref.height)) {
                                        app.codec.Transform current = context.currentGroup().transform;
                                        float scale = (float) (height / ref.height);
                                        current.scale(scale, scale);
                                    }
                                } else if (!app.codec.FloatUtil.isMissing(ref.height) && !app.codec.FloatUtil.isMissing(ref.width)) {
                                    ensureTransform(context);
                                    context.currentGroup().transform.scale((float) (width / ref.width), (float) (height / ref.height));
                                }
                            }
                            // The instance is built for this use element. A throwaway empty g
                            // element carrying the use element's computed style is pushed as the
                            // style scope, so the instance inherits that style, and the scope is
                            // popped straight after.
                            instance = ref.instantiate(element);
                            ComputedStyle compStyle = element.style;
                            context.styleScope.push(new SvgElement("g", "", new HashMap<>(), new HashMap<>(), null), compStyle);
                            SvgContext.applyStyles(context.styleScope, instance);
                            context.styleScope.pop();
                        }
                    }
                    // instance is null when href is empty or cannot be resolved. Then only the empty
                    // group is pushed and popped.
                    if (instance != null) {
                        // A viewport instance stays on viewportStack only while its content
                        // renders.
                        if (instance.isViewport()) {
                            context.viewportStack.push(instance);
                        }
                        // A symbol goes through renderGroup directly because processElement skips
                        // symbol elements; anything else is dispatched normally, including a
                        // nested use.
                        if ("symbol".equals(instance.tagName)) {
                            renderGroup(context, instance);
                        } else {
                            processElement(context, instance);
                        }
                        if (instance.isViewport()) {
                            Stack stack = context.viewportStack;
                            stack.peek();
                            stack.pop();
                        }
                    }
                    context.popGroup();
                    return;
                }
                case 18: {
                    // x and y default to 0, as do width and height below.
                    float x = SvgAttributeReader.readFloat(context, element, "x", 0.0f);
                    float y = SvgAttributeReader.readFloat(context, element, "y", 0.0f);
                    String href = element.getAttributeValue("href", null);
                    byte[] imageRecord = null;
                    if (app.codec.StringUtil.hasText(href)) {
                        // The bytes are loaded relative to the context's base URI. With caching
                        // on, they are stored on the element under the href, overwriting an
                        // existing entry and otherwise going through putUnique.
                        imageRecord = context.resources.loadBytes(context.baseUri, href, true);
                        if (context.cacheImages) {
                            if (element.imageData == null) {
                                element.imageData = new HashMap<>();
                            }
                            if (element.imageData.containsKey(href)) {
                                element.imageData.put(href, imageRecord);
                            } else {
                                app.codec.DataUtils.putUnique(element.imageData, href, imageRecord);
                            }
                        }
                    }
                    app.codec.Transform transform = SvgAttributeReader.readTransform(context, element, "transform", null);
                    app.codec.Path clip = null;
                    String clipPathUri = element.style.getValue("clip-path");
                    if (app.codec.StringUtil.hasText(clipPathUri)) {
                        clip = context.resolveClipPath(clipPathUri);
                    }
                    // An empty href or a failed load falls back to the placeholder image after a
                    // warning, so an image node is always added.
                    if (imageRecord == null) {
                        app.codec.StringUtil.warn("Cannot load image \"{0}\"", href);
                        context.getClass();
                        imageRecord = app.codec.Placeholders.missingImage();
                    }
                    float px = (float) SvgAttributeReader.readDouble(context, element, "width", 0.0d);
                    float py = (float) SvgAttributeReader.readDouble(context, element, "height", 0.0d);
                    app.codec.ImageNode img = new app.codec.ImageNode(app.codec.DataUtils.packFloats(x, y), app.codec.DataUtils.packFloats(px, py), imageRecord, null);
                    // Without a transform or clip, the image goes straight into the current group;
                    // otherwise a group carrying both is pushed around it.
                    if (transform == null && clip == null) {
                        context.add(img);
                        return;
                    }
                    app.codec.GroupNode imageGroup = context.pushGroup(true);
                    imageGroup.transform = transform;
                    imageGroup.clip = clip;
                    context.add(img);
                    context.popGroup();
                    return;
                }
                default:
                    // Unexpected elements are skipped after a warning, and their children are not
                    // visited.
                    app.codec.StringUtil.warn("Element '{0}' is unexpected at this location and will be ignored", name);
                    context.getClass();
                    return;
            }
        }
    }

    /**
     * Returns null without touching the context when the element has no child nodes, which is how
     * an empty anchor ends up with no link. Otherwise it returns the outer group it pushed, after
     * the children have been rendered into it.
     */
    public static app.codec.GroupNode renderGroup(SvgContext context, SvgElement element) {
        app.codec.GroupNode group;
        if (element.childNodes.size() == 0) {
            return null;
        }
        group = context.pushGroup(true);
        String clipPathUri = element.style.getValue("clip-path");
        if (app.codec.StringUtil.hasText(clipPathUri)) {
            context.currentGroup().clip = context.resolveClipPath(clipPathUri);
        }
        // Only a root element applies its size to the context.
        if (element.isRoot()) {
            SvgAttributeReader.applyRootSize(context, element);
        }
        if (element.isViewport()) {
            context.viewportStack.push(element);
        }
        // An svg element is positioned by its x and y attributes; any other element by its
        // transform attribute.
        if (element.isSvg()) {
            applyTranslation(context, element);
        } else {
            context.currentGroup();
            app.codec.Transform newTransform = SvgAttributeReader.readTransform(context, element, "transform", null);
            if (!(newTransform == null || newTransform.isIdentity())) {
                context.currentGroup().transform = newTransform;
            }
        }
        // For an svg with a view box that is not directly under a use, a second group holds the
        // view box scaling and clip, so they act inside the outer group's x and y translation. The
        // same test below pops it. Under a use, the use branch has already applied the view box.
        if (element.isSvg() && (element.getParent() == null || !"use".equals(element.getParent().tagName)) && element.hasViewBox()) {
            context.pushGroup(true);
            applyViewBox(context, element);
        }
        // Children are visited in document order, and a non-displayed element still has its groups
        // pushed and popped.
        if (element.isDisplayed()) {
            ArrayList list = element.getChildElements();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                processElement(context, (SvgElement) list.get(i));
            }
        }
        if (element.isSvg() && (element.getParent() == null || !"use".equals(element.getParent().tagName)) && element.hasViewBox()) {
            context.popGroup();
        }
        // Pops run in the reverse order of the pushes above.
        if (element.isViewport()) {
            Stack stack = context.viewportStack;
            stack.peek();
            stack.pop();
        }
        context.popGroup();
        return group;
    }

    /**
     * Adds a translation only when x or y is non-zero, so an element at the origin never gets a
     * transform created. For example, x=10 and y=0 translate by (10, 0).
     */
    public static void applyTranslation(SvgContext context, SvgElement element) {
        float tx = SvgAttributeReader.readFloat(context, element, "x", 0.0f);
        float ty = SvgAttributeReader.readFloat(context, element, "y", 0.0f);
        if (!app.codec.FloatUtil.isZero(tx) || !app.codec.FloatUtil.isZero(ty)) {
            ensureTransform(context);
            context.currentGroup().transform.translate(tx, ty);
        }
    }

    /**
     * Creates an identity transform lazily, so callers can scale or translate the current group's
     * transform in place.
     */
    public static void ensureTransform(SvgContext context) {
        if (context.currentGroup().transform == null) {
            context.currentGroup().transform = new app.codec.Transform();
        }
    }

    /**
     * Does nothing without a view box. Otherwise it works on the current group's transform, or a
     * new one, and stores it back only when the result is not the identity.
     */
    public static void applyViewBox(SvgContext context, SvgElement element) {
        SvgTypes.ViewBox vbox = element.viewBox;
        if (vbox != null) {
            app.codec.Transform transform;
            if (context.currentGroup().transform != null) {
                transform = context.currentGroup().transform;
            } else {
                transform = new app.codec.Transform();
            }
            double targetWidth = element.width;
            double targetHeight = element.height;
            // A root element outside defs that has neither width nor height uses the context
            // root's size as its target.
            if ((element.getParent() == null || !"defs".equals(element.getParent().tagName)) && element.isRoot() && app.codec.FloatUtil.isMissing(targetWidth) && app.codec.FloatUtil.isMissing(targetHeight)) {
                SvgElement root = context.root;
                targetWidth = root.width;
                targetHeight = root.height;
            }
            // With still no target size, the element adopts the view box size, and only the origin
            // shift below applies.
            if (app.codec.FloatUtil.isMissing(targetWidth) && app.codec.FloatUtil.isMissing(targetHeight)) {
                // no size of its own: take the view box size
                element.width = vbox.width;
                element.height = vbox.height;
            } else if (!app.codec.FloatUtil.isZero(vbox.width)) {
                float vboxHeight = vbox.height;
                // Scaling and clipping happen only when both view box sides are non-zero and the
                // box differs from the target beyond 1e-10 on some axis; an exact match leaves
                // just the origin shift.
                if (!app.codec.FloatUtil.isZero(vboxHeight) && (!app.codec.FloatUtil.nearlyEqual(vbox.width, targetWidth, 1.0E-10d) || !app.codec.FloatUtil.nearlyEqual(vboxHeight, targetHeight, 1.0E-10d))) {
                    String preserveAspectRatio = element.getAttributeValue("preserveAspectRatio", null);
                    String aspect = "xMidYMid";
                    boolean slice = false;
                    if (preserveAspectRatio != null) {
                        app.codec.KeywordIndex aspectKeywords = AspectKeywords.INDEX;
                        String[] parts = app.codec.StringUtil.split(preserveAspectRatio, new char[]{' ', '\t', '\n'}, Integer.MAX_VALUE, 2);
                        // One or two parts are accepted. A first part that is not an alignment
                        // keyword keeps xMidYMid, and only a second part of exactly slice switches
                        // to slice, so meet or anything else keeps meet.
                        if (parts.length > 0 && parts.length < 3) {
                            String first = parts[0];
                            switch (elementNames.indexOf(first)) {
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                case 25:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                    aspect = first;
                                    break;
                                default:
                                    break;
                            }
                            if (parts.length > 1) {
                                slice = "slice".equals(parts[1]);
                            }
                        }
                    }
                    SvgTypes.ViewBox box = element.viewBox;
                    // "slice" covers the viewport, "meet" fits into it
                    double scaleY;
                    if (slice) {
                        scaleY = Math.max(targetWidth / box.width, targetHeight / box.height);
                    } else {
                        scaleY = Math.min(targetWidth / box.width, targetHeight / box.height);
                    }
                    // Example: a target of 200 by 100 and a box of 100 by 100 give a scale of 1
                    // with meet and 2 with slice. With none, the axes scale by 2 and 1
                    // independently.
                    double scale;
                    if ("none".equals(aspect)) {
                        scale = targetWidth / box.width;
                    } else {
                        scale = scaleY;
                    }
                    if ("none".equals(aspect)) {
                        scaleY = targetHeight / box.height;
                    }
                    transform.scale((float) scale, (float) scaleY);
                    double x;
                    double y;
                    // The offset aligns the scaled box within the target: Mid centres it, Max
                    // pushes it to the far edge, and Min, none or xMinYMin keep 0. With the meet
                    // example and xMidYMid, x = 200/2 - 100*1/2 = 50 and y = 50 - 50 = 0.
                    switch (elementNames.indexOf(aspect)) {
                        case 21:
                            x = targetWidth / 2.0d - box.width * scale / 2.0d;
                            y = 0.0d;
                            break;
                        case 22:
                            x = targetWidth - box.width * scale;
                            y = 0.0d;
                            break;
                        case 23:
                            y = targetHeight / 2.0d - box.height * scaleY / 2.0d;
                            x = 0.0d;
                            break;
                        case 24:
                            x = targetWidth / 2.0d - box.width * scale / 2.0d;
                            y = targetHeight / 2.0d - box.height * scaleY / 2.0d;
                            break;
                        case 25:
                            x = targetWidth - box.width * scale;
                            y = targetHeight / 2.0d - box.height * scaleY / 2.0d;
                            break;
                        case 26:
                            y = targetHeight - box.height * scaleY;
                            x = 0.0d;
                            break;
                        case 27:
                            x = targetWidth / 2.0d - box.width * scale / 2.0d;
                            y = targetHeight - box.height * scaleY;
                            break;
                        case 28:
                            x = targetWidth - box.width * scale;
                            y = targetHeight - box.height * scaleY;
                            break;
                        default:
                            x = 0.0d;
                            y = 0.0d;
                            break;
                    }
                    transform.translateOrdered((float) x, (float) y, 1);
                    // The clip is in view box units: left and top undo the alignment offset and
                    // the box origin, and the size is the target divided by the scale, so the clip
                    // covers the whole viewport. In the example, left is 50 and the clip starts at
                    // x -50 with width 200.
                    float left = (float) (x / scale) - box.x;
                    float top = (float) (y / scaleY) - box.y;
                    context.currentGroup().clip = app.codec.Path.fromRect(new app.codec.Rect(-left, -top, (float) (targetWidth / scale), (float) (targetHeight / scaleY)));
                }
            }
            // The view box origin is shifted to 0 in every case, after any scaling and alignment.
            transform.translate(-vbox.x, -vbox.y);
            if (!transform.isIdentity()) {
                context.currentGroup().transform = transform;
            }
        }
    }
}
