package unnamed;

import java.util.AbstractList;

/** The group values of a match: index 0 is the whole match, and a group that took no part reads as "". */
public final class GroupList extends AbstractList<String> {
    public final RegexMatcher match;

    public GroupList(RegexMatcher match) {
        this.match = match;
    }

    @Override
    public int size() {
        return match.matcher.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String value = match.matcher.group(index);
        return value != null ? value : "";
    }
}
