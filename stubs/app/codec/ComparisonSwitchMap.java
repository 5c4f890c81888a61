// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// case numbers that a comparison switch gives each comparison kind, by the kind's StringComparison
// position (culture, culture ignoring case, invariant, invariant ignoring case, ordinal, ordinal
// ignoring case); the switch's cases are 1 culture, 2 invariant, 3 ordinal, then 4 to 6 the same
// ignoring case.
package app.codec;

public class ComparisonSwitchMap {
    public static final int[] modes = {1, 4, 2, 5, 3, 6};
}
