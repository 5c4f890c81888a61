// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// compiled regular expression (java.util.regex flags) with one reusable matcher per thread.
package app.codec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexWrapper {
    public final Pattern pattern;
    public final MatcherThreadLocal matchers;

    public RegexWrapper(String regex, int flags) {
        pattern = Pattern.compile(regex, flags);
        matchers = new MatcherThreadLocal(pattern);
    }

    /** The first match in the input. */
    public MatchState match(String input) {
        Matcher matcher = pattern.matcher(input);
        return new MatchState(matcher, matcher.find());
    }

    /** The first match at or after the given index. */
    public MatchState findFrom(int start, String input) {
        Matcher matcher = pattern.matcher(input);
        return new MatchState(matcher, matcher.find(start));
    }

    public String replaceAll(String input, String replacement) {
        return pattern.matcher(input).replaceAll(replacement);
    }
}
