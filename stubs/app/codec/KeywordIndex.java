// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// fixed word list that gives each word's position.
package app.codec;

import java.util.HashMap;

public class KeywordIndex {
    private final HashMap<String, Integer> positions = new HashMap<>();

    public KeywordIndex(String[] words) {
        for (int i = words.length - 1; i >= 0; i--) {
            positions.put(words[i], i);
        }
    }

    /** The word's position in the list (case counts), or -1 when it is not there. */
    public int indexOf(String word) {
        Integer position = positions.get(word);
        return position != null ? position : -1;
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
