// Part of the document engine that app/layout comes from (library of unknown origin, not served): each
// thread's own matcher of a pattern, which its user resets to the input.
package app.codec;

import java.util.regex.Pattern;

public class MatcherThreadLocal extends ThreadLocal<MatchState> {
    private final Pattern pattern;

    public MatcherThreadLocal(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    protected MatchState initialValue() {
        return new MatchState(pattern.matcher(""), false);
    }
}
