// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table of control words and the int values that they stand for, read both ways.
package app.codec;

import java.util.HashMap;
import java.util.Locale;

public class WordTable {
    private final boolean caseSensitive;
    private final HashMap<String, Integer> values = new HashMap<>();
    private final HashMap<Integer, String> words = new HashMap<>();

    /** RTF's control words are case-sensitive: its tables pass true. */
    public WordTable(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /** Adds the word for the value; where several words share a value, the first stays its word. */
    public void add(int value, String word) {
        values.put(key(word), value);
        words.putIfAbsent(value, word);
    }

    /** The word's value, or Integer.MIN_VALUE when the table doesn't hold the word. */
    public int lookup(String word) {
        Integer value = values.get(key(word));
        return value != null ? value : Integer.MIN_VALUE;
    }

    /** The word for the value, or null when the table has none. */
    public String wordFor(int value) {
        return words.get(value);
    }

    private String key(String word) {
        return caseSensitive ? word : word.toLowerCase(Locale.ROOT);
    }
}
