package unnamed;

import kotlin.jvm.functions.Function0;

/** 1: the seed of the match sequence, the first match of pattern in input. */
public final class RegexMatch implements Function0 {
    public final byte kind;
    public final RegexPattern pattern;
    public final CharSequence input;

    public RegexMatch(RegexPattern pattern, CharSequence input, byte kind) {
        this.kind = kind;
        this.pattern = pattern;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return pattern.find(input, 0);
        }
    }
}
