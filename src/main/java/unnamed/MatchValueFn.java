package unnamed;

import kotlin.jvm.functions.Function1;

/** The step of the match sequence: a match gives the next one, or null at the end. */
public final class MatchValueFn implements Function1 {
    public static final MatchValueFn INSTANCE = new MatchValueFn();

    private MatchValueFn() {
    }

    @Override
    public final Object invoke(Object match) {
        return ((RegexMatcher) match).nextMatch();
    }
}
