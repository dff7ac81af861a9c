/*
 * Returns its argument unchanged, so distinct() compares the elements themselves.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** 21: the identity, the key of distinct(). */
public final class IdentityLambda implements Function1 {
    public final byte kind;

    public IdentityLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // kind is never read: every value takes the default branch.
        switch (this.kind) {
            default:
                return value;
        }
    }
}
