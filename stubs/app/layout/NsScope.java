// Woodstox (com.fasterxml.woodstox:woodstox-core) role, under a renamed name: one open element of a
// namespace-repairing writer (its SimpleOutputElement, final there): its prefix and name, and the default
// namespace and prefix bindings in force, which it shares with its parent until it binds one of its own.
package app.layout;

import app.codec.NameTable;
import java.util.Arrays;

public class NsScope {
    public NsScope parent;
    /** The element's prefix ("" for none), under the name that the writer reads it by. */
    public String uri;
    public String localName;
    public String defaultNamespace;
    public NameTable names;
    public boolean namesShared;
    /** Set to null by the writer when a child starts; nothing else. */
    public NsScope child;
    /** The next scope in the writer's pool of ended ones. */
    public NsScope nextFree;

    /** The element's namespace URI is known through its prefix's binding and is not kept. */
    public NsScope(NsScope parent, String prefix, String localName, String namespaceUri, NameTable names) {
        reset(parent, prefix, localName, namespaceUri);
        this.names = names;
    }

    /** Makes this (pooled) scope a new child of the parent. */
    public void reset(NsScope parent, String prefix, String localName, String namespaceUri) {
        this.parent = parent;
        this.uri = prefix;
        this.localName = localName;
        defaultNamespace = parent == null ? "" : parent.defaultNamespace;
        names = parent == null ? null : parent.names;
        namesShared = true;
    }

    /**
     * 1 when the prefix is bound to the URI here, 0 when it is bound to nothing, 2 when to another URI. No
     * prefix stands for the default namespace for an element, and for no namespace for an attribute.
     */
    public int resolve(String prefix, String namespaceUri, boolean isElement) {
        if (prefix == null || prefix.isEmpty()) {
            return namespaceUri.equals(isElement ? defaultNamespace : "") ? 1 : 2;
        }
        String bound = lookupPrefix(prefix);
        return bound == null ? 0 : bound.equals(namespaceUri) ? 1 : 2;
    }

    /** The URI that the prefix is bound to here, or null. */
    public String lookupPrefix(String prefix) {
        for (int i = names == null ? -2 : names.scopeEnd - 2; i >= 0; i -= 2) {
            if (prefix.equals(names.strings[i])) {
                return names.strings[i + 1];
            }
        }
        return null;
    }

    /** Binds the prefix to the URI on this element, in a table of its own. */
    public void bind(String prefix, String namespaceUri) {
        if (names == null) {
            names = NameTable.createDefault();
        } else if (namesShared) {
            names = new NameTable(names.scopeEnd, names.strings);
        }
        namesShared = false;
        String[] strings = names.strings;
        for (int i = names.scopeStart; i < names.scopeEnd; i += 2) {
            if (prefix.equals(strings[i])) {
                strings[i + 1] = namespaceUri;
                return;
            }
        }
        if (names.scopeEnd >= strings.length) {
            names.strings = strings = Arrays.copyOf(strings, strings.length * 2);
        }
        strings[names.scopeEnd++] = prefix;
        strings[names.scopeEnd++] = namespaceUri;
    }
}
