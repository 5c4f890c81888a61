// Woodstox (com.fasterxml.woodstox:woodstox-core) role, under a renamed name: the namespace
// bindings in force for an element (its BijectiveNsMap): prefix and URI pairs in strings, the element's own
// from scopeStart to scopeEnd, the outer elements' before; a child's table shares the array until it grows.
package app.codec;

public class NameTable {
    public final int scopeStart;
    public int scopeEnd;
    public String[] strings;

    public NameTable(int scopeStart, String[] strings) {
        this.scopeStart = scopeEnd = scopeStart;
        this.strings = strings;
    }

    /** An empty table of the default size. */
    public static NameTable createDefault() {
        return new NameTable(0, new String[16]);
    }
}
