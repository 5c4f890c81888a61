// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// outcome of a regular-expression search.
package app.codec;

import java.util.regex.Matcher;

public class MatchState {
    public boolean found;
    public final Matcher matcher;

    public MatchState(Matcher matcher, boolean found) {
        this.matcher = matcher;
        this.found = found;
    }

    public MatchGroups groups() {
        return new MatchGroups(matcher);
    }

    public int matchLength() {
        return matcher.end() - matcher.start();
    }
}
