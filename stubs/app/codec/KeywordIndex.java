// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// fixed word list that gives each word's position. The same name serves BouncyCastle's table of curve
// points (a curve's ECLookupTable), which app.codec's PrimeCurve.encodePoints builds.
package app.codec;

import java.util.HashMap;

public class KeywordIndex implements Precomputation {
    private final HashMap<String, Integer> positions = new HashMap<>();
    private final Curve curve;
    private final int[] table;

    public KeywordIndex(String[] words) {
        this.curve = null;
        this.table = null;
        for (int i = words.length - 1; i >= 0; i--) {
            positions.put(words[i], i);
        }
    }

    /**
     * The point-table role: size points, each as x then y in FieldElement's word form (two times
     * FieldElement.WORDS ints). The last argument is the renamed library's role number; nothing reads it.
     */
    public KeywordIndex(Curve curve, int size, int[] table, int role) {
        this.curve = curve;
        this.table = table;
    }

    /** The word's position in the list (case counts), or -1 when it is not there. */
    public int indexOf(String word) {
        Integer position = positions.get(word);
        return position != null ? position : -1;
    }

    @Override
    public PointBase lookup(int index) {
        int off = index * 2 * FieldElement.WORDS;
        return curve.createPoint(curve.fromBigInteger(FieldElement.decodeFrom(table, off)),
                curve.fromBigInteger(FieldElement.decodeFrom(table, off + FieldElement.WORDS)));
    }

    /** The word at the position, or the fallback when there is none. */
    public String toName(int index, String fallback) {
        for (java.util.Map.Entry<String, Integer> e : positions.entrySet()) {
            if (e.getValue() == index) {
                return e.getKey();
            }
        }
        return fallback;
    }
}
