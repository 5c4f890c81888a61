// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// powers of ten that number formatting scales by, by count of decimal digits.
package app.codec;

public class NumberTables {
    public static final int[] values = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000,
            1000000000};
}
