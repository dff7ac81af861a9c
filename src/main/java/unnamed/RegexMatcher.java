/*
 * Wraps one regex match over input, giving lazily built groups, its range and the next match.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class RegexMatcher {
    public final Matcher matcher;
    public final CharSequence input;
    public GroupList cachedGroups;

    public RegexMatcher(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public final List getGroups() {
        GroupList list = cachedGroups;
        if (list == null) {
            list = new GroupList(this);
            cachedGroups = list;
        }
        return list;
    }

    public final IntRange range() {
        // end() is exclusive, so a match with start 2 and end 5 gives the range 2 until 5,
        // covering indices 2 to 4.
        return RangesKt.until(matcher.start(), matcher.end());
    }

    public final RegexMatcher nextMatch() {
        Matcher current = matcher;
        int end = current.end();
        // An empty match advances one extra character so the same spot is not matched again: an
        // empty match at 3 searches from 4, and a start beyond the input length yields null.
        int next = (end == current.start() ? 1 : 0) + end;
        CharSequence source = input;
        if (next <= source.length()) {
            Matcher nextMatcher = current.pattern().matcher(source);
            nextMatcher.getClass();
            return RegexUtils.matchAt(nextMatcher, next, source);
        }
        return null;
    }
}
