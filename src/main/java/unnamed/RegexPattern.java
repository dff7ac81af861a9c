package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression (Kotlin's Regex): find gives the first match from an index. */
public final class RegexPattern {
    public final Pattern pattern;

    public RegexPattern(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** The first match at or after from, or null. */
    public final RegexMatcher find(CharSequence input, int from) {
        return RegexUtils.matchAt(pattern.matcher(input), from, input);
    }
}
