package unnamed;

import kotlin.jvm.functions.Function2;

/** Part of the UI layer that replaces compose-foundation: the alignment of a spaced arrangement; kind 3 is the start. */
public final class SpacingLambda implements Function2<Object, Object, Object> {
    public final byte kind;

    public SpacingLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object room, Object direction) {
        return 0;
    }
}
