/*
 * Composes a link button's text, choosing the string resource from verification at each
 * composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** The label of a link button (kind 1): verify for a verification link, else open. */
public final class LinkLabelLambda implements Function2<Object, Object, Object> {
    public final boolean verification;
    public final byte kind;

    public LinkLabelLambda(boolean verification, byte kind) {
        this.verification = verification;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // kind is not read here; only verification picks between the two resources, resolved
        // through the current composer.
        TextUtil.text(NodeUpdater.string(verification ? R.string.verify_link : R.string.open_link, (Composer) composer),
                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 262142);
        return Unit.INSTANCE;
    }
}
