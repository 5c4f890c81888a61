// Part of the carried XML library's StAX-to-DOM builder (DataUtils.parseToDom): three parts that the builder clears
// before a parse, and the joining of a prefix and a local name into a qualified name.
package app.codec;

public class QualifiedNameJoiner {
    public Object first;
    public Object second;
    public Object third;

    public String join(String prefix, String localName) {
        return prefix + ':' + localName;
    }
}
