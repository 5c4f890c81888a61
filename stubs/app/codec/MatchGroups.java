// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// groups of a regular-expression match.
package app.codec;

import java.util.regex.Matcher;

public class MatchGroups {
    private final Matcher matcher;

    public MatchGroups(Matcher matcher) {
        this.matcher = matcher;
    }

    /** Group i; one that took no part in the match is not present and has no value. */
    public GroupValue get(int i) {
        String value = matcher.group(i);
        return new GroupValue(value, value != null);
    }
}
