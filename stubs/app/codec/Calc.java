// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// list helpers.
package app.codec;

import java.util.List;
import java.util.Objects;

public class Calc {
    /** Same length and equal items in the same order. */
    public static boolean listsEqual(List<?> a, List<?> b) {
        return Objects.equals(a, b);
    }
}
