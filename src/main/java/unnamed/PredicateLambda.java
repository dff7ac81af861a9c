/*
 * Maps each match object to its matched text.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** 0: the text of a match (MatchResult.value). */
public final class PredicateLambda implements Function1 {
    public final byte kind;

    public PredicateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object match) {
        // Every kind reaches the default branch, so the result is always the matcher's whole last
        // match.
        switch (this.kind) {
            default:
                return ((RegexMatcher) match).matcher.group();
        }
    }
}
