package unnamed;

import java.util.regex.Matcher;

public final class RegexUtils {
    private RegexUtils() {
    }

    /** The next match of matcher at or after from, or null when there is none. */
    public static RegexMatcher matchAt(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new RegexMatcher(matcher, input) : null;
    }
}
