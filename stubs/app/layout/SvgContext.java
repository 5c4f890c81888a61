// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// state of turning an SVG document into a render tree: the stack of render groups (its bottom one
// holds the result), the viewports, the style scope, the text cursor, the elements by id and the loader
// of the resources that images name.
package app.layout;

import app.codec.GroupNode;
import app.codec.Path;
import app.codec.ShapeNode;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class SvgContext {
    /** The properties that an element takes from its parent when it doesn't set them. */
    private static final Set<String> INHERITED = Set.of("fill", "fill-opacity", "fill-rule", "stroke", "stroke-width",
            "stroke-opacity", "stroke-linecap", "stroke-linejoin", "stroke-dasharray", "stroke-miterlimit", "marker",
            "marker-start", "marker-end", "font-family", "font-size", "font-style", "font-weight", "text-anchor",
            "visibility", "color", "clip-rule");
    private static final Set<String> OWN = Set.of("display", "clip-path", "opacity");

    public SvgElement root;
    public String baseUri;
    public boolean cacheImages;
    public boolean firstTextChunk = true;
    public final Resources resources = new Resources();
    public final StyleScope styleScope = new StyleScope(this);
    public final TextCursor textCursor = new TextCursor(this);
    public final Stack<SvgElement> viewportStack = new Stack<>();
    private final Stack<GroupNode> groups = new Stack<>();
    private final HashMap<String, SvgElement> ids = new HashMap<>();

    /** A context for the document whose root element is given; its elements get their styles. */
    public SvgContext(SvgElement root, String baseUri) {
        this.root = root;
        this.baseUri = baseUri;
        groups.push(new GroupNode());
        index(root);
        applyStyles(styleScope, root);
    }

    private void index(SvgElement element) {
        String id = element.attributes.get("id");
        if (id != null) {
            ids.putIfAbsent(id, element);
        }
        for (SvgElement child : element.childNodes) {
            index(child);
        }
    }

    /**
     * Computes the element's style (the scope's inherited properties, then its presentation attributes,
     * then its own declarations) and markers, and so on for its children.
     */
    public static void applyStyles(StyleScope scope, SvgElement element) {
        HashMap<String, String> values = new HashMap<>();
        ComputedStyle outer = scope.styles.isEmpty() ? null : scope.styles.peek();
        for (String name : INHERITED) {
            String value = outer == null ? null : outer.getValue(name);
            if (value != null) {
                values.put(name, value);
            }
        }
        for (Map.Entry<String, String> attribute : element.attributes.entrySet()) {
            if (INHERITED.contains(attribute.getKey()) || OWN.contains(attribute.getKey())) {
                values.put(attribute.getKey(), attribute.getValue());
            }
        }
        values.putAll(element.declarations);
        element.style = new ComputedStyle(values);
        String all = values.get("marker");
        element.markers = new MarkerSet(scope.context.marker(values.getOrDefault("marker-start", all)),
                scope.context.marker(values.getOrDefault("marker-end", all)));
        scope.push(element, element.style);
        for (SvgElement child : element.childNodes) {
            applyStyles(scope, child);
        }
        scope.pop();
    }

    private SvgMarker marker(String reference) {
        SvgElement element = reference == null ? null : findById(reference);
        return element != null && "marker".equals(element.tagName) ? new SvgMarker(this, element) : null;
    }

    /** The element that a reference ("#id", "url(#id)") names, or null. */
    public SvgElement findById(String reference) {
        String id = reference.trim();
        if (id.startsWith("url(") && id.endsWith(")")) {
            id = id.substring(4, id.length() - 1).trim();
        }
        return ids.get(id.startsWith("#") ? id.substring(1) : id);
    }

    /** The outline of the clipPath element that the reference names (its shapes together), or null. */
    public Path resolveClipPath(String reference) {
        SvgElement clip = findById(reference);
        if (clip == null || !"clipPath".equals(clip.tagName)) {
            return null;
        }
        Path path = new Path();
        for (SvgElement child : clip.getChildElements()) {
            ShapeNode shape = ShapeFactory.create(this, child);
            if (shape != null) {
                path.subpaths.addAll(shape.path.subpaths);
            }
        }
        return path;
    }

    /** Starts a new group, a child of the current one when attached, and makes it the current one. */
    public GroupNode pushGroup(boolean attached) {
        GroupNode group = new GroupNode();
        if (attached) {
            add(group);
        }
        return groups.push(group);
    }

    public GroupNode popGroup() {
        return groups.pop();
    }

    public GroupNode currentGroup() {
        return groups.peek();
    }

    /** Adds a render node (group, shape or image) to the current group. */
    public void add(Object node) {
        currentGroup().children.add(node);
    }

    /** The stack of computed styles that elements inherit from. */
    public static final class StyleScope {
        final SvgContext context;
        final Stack<ComputedStyle> styles = new Stack<>();

        StyleScope(SvgContext context) {
            this.context = context;
        }

        /** The element's style becomes the one that elements inherit from until pop. */
        public void push(SvgElement element, ComputedStyle style) {
            styles.push(style);
        }

        public void pop() {
            styles.pop();
        }
    }

    /** Loads the bytes that a reference names: a data: URI, or a file or URL resolved against a base. */
    public static final class Resources {
        /** The bytes, or null when quiet and they can't be read. */
        public byte[] loadBytes(String baseUri, String reference, boolean quiet) {
            try {
                if (reference.startsWith("data:")) {
                    int comma = reference.indexOf(',');
                    String data = reference.substring(comma + 1);
                    return reference.substring(0, comma).endsWith(";base64") ? java.util.Base64.getMimeDecoder().decode(data)
                            : URLDecoder.decode(data, "UTF-8").getBytes(StandardCharsets.UTF_8);
                }
                URI uri = baseUri == null ? new URI(reference) : new URI(baseUri).resolve(reference);
                try (InputStream in = uri.toURL().openStream()) {
                    return in.readAllBytes();
                }
            } catch (Exception e) {
                if (quiet) {
                    return null;
                }
                throw new IllegalArgumentException("Cannot load " + reference, e);
            }
        }
    }
}
