// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// SVG reader's shapes. path, rect, circle, ellipse, line, polyline and polygon become render shapes
// whose path is made of moves and cubic curves (lines, quadratic curves and arcs as cubics), with the
// element's own transform applied to its points and its stroke width when it is stroked.
package app.layout;

import app.codec.CurveTo;
import app.codec.DataUtils;
import app.codec.MoveTo;
import app.codec.Path;
import app.codec.ShapeNode;
import app.codec.Stroke;
import app.codec.Subpath;
import app.codec.Transform;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks how to build the outline from the tag: rect, circle, ellipse, line, polyline and polygon
 * are laid out from their attributes, and every other tag is read as path data from its d
 * attribute. The Builder keeps the current point, the subpath's start and the last control point,
 * so that S and T can reflect it; every segment it stores is a cubic, and each of its drawing
 * calls expects moveTo to have opened a subpath, which path() ensures by opening one at the
 * current point before a drawing command. Once the path has points, the element's transform is put
 * through each of them, and a stroke is attached only when stroke is set and is not none, with
 * width 1 when stroke-width reads as NaN.
 */
public final class ShapeFactory {
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");
    /** Cubic control distance for a quarter circle of radius 1. */
    private static final double KAPPA = 0.5522847498;

    /** The element's shape, or null when it draws nothing (no points, or a size not above 0). */
    public static ShapeNode create(SvgContext context, SvgElement element) {
        Builder b = new Builder();
        switch (element.tagName) {
            case "rect": {
                float x = read(context, element, "x");
                float y = read(context, element, "y");
                float w = read(context, element, "width");
                float h = read(context, element, "height");
                float rx = read(context, element, element.attributes.containsKey("rx") ? "rx" : "ry");
                float ry = read(context, element, element.attributes.containsKey("ry") ? "ry" : "rx");
                if (w <= 0 || h <= 0) {
                    return null;
                }
                rx = Math.min(rx, w / 2);
                ry = Math.min(ry, h / 2);
                b.moveTo(x + rx, y);
                b.lineTo(x + w - rx, y);
                b.corner(x + w, y, x + w, y + ry);
                b.lineTo(x + w, y + h - ry);
                b.corner(x + w, y + h, x + w - rx, y + h);
                b.lineTo(x + rx, y + h);
                b.corner(x, y + h, x, y + h - ry);
                b.lineTo(x, y + ry);
                b.corner(x, y, x + rx, y);
                b.close();
                break;
            }
            case "circle":
            case "ellipse": {
                float cx = read(context, element, "cx");
                float cy = read(context, element, "cy");
                boolean circle = element.tagName.equals("circle");
                float rx = read(context, element, circle ? "r" : "rx");
                float ry = circle ? rx : read(context, element, "ry");
                if (rx <= 0 || ry <= 0) {
                    return null;
                }
                b.moveTo(cx + rx, cy);
                b.corner(cx + rx, cy + ry, cx, cy + ry);
                b.corner(cx - rx, cy + ry, cx - rx, cy);
                b.corner(cx - rx, cy - ry, cx, cy - ry);
                b.corner(cx + rx, cy - ry, cx + rx, cy);
                b.close();
                break;
            }
            case "line":
                b.moveTo(read(context, element, "x1"), read(context, element, "y1"));
                b.lineTo(read(context, element, "x2"), read(context, element, "y2"));
                break;
            case "polyline":
            case "polygon":
                b.path("M" + element.getAttributeValue("points", ""));
                if (element.tagName.equals("polygon") && b.subpath != null) {
                    b.close();
                }
                break;
            default:
                b.path(element.getAttributeValue("d", ""));
                break;
        }
        if (b.path.subpaths.isEmpty()) {
            return null;
        }
        Transform transform = SvgAttributeReader.readTransform(context, element, "transform", null);
        if (transform != null) {
            b.transform(transform);
        }
        String stroke = element.style.getValue("stroke");
        if (stroke == null || stroke.equals("none")) {
            return new ShapeNode(b.path, null);
        }
        double width = SvgAttributeReader.parseLength(element.style.getValue("stroke-width"), 0);
        return new ShapeNode(b.path, new Stroke(Double.isNaN(width) ? 1 : (float) width));
    }

    private static float read(SvgContext context, SvgElement element, String name) {
        return SvgAttributeReader.readFloat(context, element, name, 0);
    }

    /** Builds a path: the current point, the subpath's start and the last control point (for S and T). */
    private static final class Builder {
        final Path path = new Path();
        Subpath subpath;
        float x, y, startX, startY, controlX, controlY;

        void moveTo(float px, float py) {
            subpath = new Subpath();
            path.subpaths.add(subpath);
            subpath.segments.add(new MoveTo(DataUtils.packFloats(px, py)));
            x = startX = controlX = px;
            y = startY = controlY = py;
        }

        void lineTo(float px, float py) {
            subpath.segments.add(CurveTo.line(x, y, px, py));
            x = controlX = px;
            y = controlY = py;
        }

        void curveTo(float x1, float y1, float x2, float y2, float px, float py) {
            subpath.segments.add(new CurveTo(DataUtils.packFloats(x, y), DataUtils.packFloats(x1, y1),
                    DataUtils.packFloats(x2, y2), DataUtils.packFloats(px, py)));
            controlX = x2;
            controlY = y2;
            x = px;
            y = py;
        }

        void quadTo(float qx, float qy, float px, float py) {
            curveTo(x + 2 * (qx - x) / 3, y + 2 * (qy - y) / 3, px + 2 * (qx - px) / 3, py + 2 * (qy - py) / 3, px, py);
            controlX = qx;
            controlY = qy;
        }

        /** A quarter ellipse from the current point to (px, py), bulging towards the corner (kx, ky). */
        void corner(float kx, float ky, float px, float py) {
            if (px == x && py == y) {
                return;
            }
            float k = (float) KAPPA;
            curveTo(x + (kx - x) * k, y + (ky - y) * k, px + (kx - px) * k, py + (ky - py) * k, px, py);
        }

        void close() {
            if (x != startX || y != startY) {
                lineTo(startX, startY);
            }
            subpath.closed = true;
        }

        /** An SVG elliptical arc to (px, py), as cubic curves of at most a quarter turn each. */
        void arcTo(double rx, double ry, double degrees, boolean large, boolean sweep, float px, float py) {
            rx = Math.abs(rx);
            ry = Math.abs(ry);
            if (rx == 0 || ry == 0) {
                lineTo(px, py);
                return;
            }
            double phi = Math.toRadians(degrees);
            double cos = Math.cos(phi);
            double sin = Math.sin(phi);
            double hx = (x - px) / 2.0;
            double hy = (y - py) / 2.0;
            double x1 = cos * hx + sin * hy;
            double y1 = -sin * hx + cos * hy;
            double scale = x1 * x1 / (rx * rx) + y1 * y1 / (ry * ry);
            if (scale > 1) {
                rx *= Math.sqrt(scale);
                ry *= Math.sqrt(scale);
            }
            double num = rx * rx * ry * ry - rx * rx * y1 * y1 - ry * ry * x1 * x1;
            double root = Math.sqrt(Math.max(0, num / (rx * rx * y1 * y1 + ry * ry * x1 * x1))) * (large == sweep ? -1 : 1);
            double cx1 = root * rx * y1 / ry;
            double cy1 = -root * ry * x1 / rx;
            double cx = cos * cx1 - sin * cy1 + (x + px) / 2.0;
            double cy = sin * cx1 + cos * cy1 + (y + py) / 2.0;
            double start = Math.atan2((y1 - cy1) / ry, (x1 - cx1) / rx);
            double delta = Math.atan2((-y1 - cy1) / ry, (-x1 - cx1) / rx) - start;
            if (sweep && delta < 0) {
                delta += 2 * Math.PI;
            } else if (!sweep && delta > 0) {
                delta -= 2 * Math.PI;
            }
            int parts = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-9);
            double step = delta / parts;
            double k = 4.0 / 3 * Math.tan(step / 4);
            for (int i = 0; i < parts; i++) {
                double a0 = start + i * step;
                double a1 = a0 + step;
                double[] p = {Math.cos(a0) - k * Math.sin(a0), Math.sin(a0) + k * Math.cos(a0),
                        Math.cos(a1) + k * Math.sin(a1), Math.sin(a1) - k * Math.cos(a1), Math.cos(a1), Math.sin(a1)};
                float[] out = new float[6];
                for (int j = 0; j < 6; j += 2) {
                    out[j] = (float) (cx + cos * rx * p[j] - sin * ry * p[j + 1]);
                    out[j + 1] = (float) (cy + sin * rx * p[j] + cos * ry * p[j + 1]);
                }
                curveTo(out[0], out[1], out[2], out[3], i == parts - 1 ? px : out[4], i == parts - 1 ? py : out[5]);
            }
        }

        /** Reads SVG path data: M L H V C S Q T A Z, in capitals absolute, else relative. */
        void path(String data) {
            Matcher token = TOKEN.matcher(data);
            java.util.ArrayList<String> tokens = new java.util.ArrayList<>();
            while (token.find()) {
                tokens.add(token.group());
            }
            char command = 'M';
            int i = 0;
            while (i < tokens.size()) {
                if (Character.isLetter(tokens.get(i).charAt(0))) {
                    command = tokens.get(i++).charAt(0);
                    if (command == 'Z' || command == 'z') {
                        if (subpath != null) {
                            close();
                        }
                        continue;
                    }
                }
                boolean relative = Character.isLowerCase(command);
                float ox = relative ? x : 0;
                float oy = relative ? y : 0;
                int count = "MmLlTt".indexOf(command) >= 0 ? 2 : "HhVv".indexOf(command) >= 0 ? 1
                        : "SsQq".indexOf(command) >= 0 ? 4 : "Cc".indexOf(command) >= 0 ? 6 : "Aa".indexOf(command) >= 0 ? 7 : 0;
                if (count == 0 || i + count > tokens.size()) {
                    return;
                }
                float[] n = new float[count];
                for (int j = 0; j < count; j++) {
                    n[j] = Float.parseFloat(tokens.get(i + j));
                }
                i += count;
                if ((subpath == null || subpath.closed) && Character.toUpperCase(command) != 'M') {
                    moveTo(x, y);
                }
                switch (Character.toUpperCase(command)) {
                    case 'M':
                        moveTo(ox + n[0], oy + n[1]);
                        command = relative ? 'l' : 'L';
                        break;
                    case 'L':
                        lineTo(ox + n[0], oy + n[1]);
                        break;
                    case 'H':
                        lineTo(ox + n[0], y);
                        break;
                    case 'V':
                        lineTo(x, oy + n[0]);
                        break;
                    case 'C':
                        curveTo(ox + n[0], oy + n[1], ox + n[2], oy + n[3], ox + n[4], oy + n[5]);
                        break;
                    case 'S':
                        curveTo(2 * x - controlX, 2 * y - controlY, ox + n[0], oy + n[1], ox + n[2], oy + n[3]);
                        break;
                    case 'Q':
                        quadTo(ox + n[0], oy + n[1], ox + n[2], oy + n[3]);
                        break;
                    case 'T':
                        quadTo(2 * x - controlX, 2 * y - controlY, ox + n[0], oy + n[1]);
                        break;
                    default:
                        arcTo(n[0], n[1], n[2], n[3] != 0, n[4] != 0, ox + n[5], oy + n[6]);
                        break;
                }
            }
        }

        /** Puts every point of the path through the transform. */
        void transform(Transform transform) {
            for (Subpath each : path.subpaths) {
                for (int i = 0; i < each.segments.size(); i++) {
                    if (each.segments.get(i) instanceof MoveTo) {
                        each.segments.set(i, new MoveTo(map(transform, ((MoveTo) each.segments.get(i)).point)));
                    } else {
                        CurveTo c = (CurveTo) each.segments.get(i);
                        each.segments.set(i, new CurveTo(map(transform, c.p0), map(transform, c.p1), map(transform, c.p2), map(transform, c.p3)));
                    }
                }
            }
        }

        private static long map(Transform transform, long point) {
            float[] xy = {Float.intBitsToFloat((int) point), DataUtils.highFloat(point)};
            transform.matrix.mapPoints(xy);
            return DataUtils.packFloats(xy[0], xy[1]);
        }
    }
}
