/*
 * Draws the primary button's text as a single text node. Only whether installed is null matters
 * here, and the pair's contents are never read.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** The primary button's label: install when the app is missing (installed is null), else update. */
public final class UpdateButtonLabel implements Function2<Composer, Integer, Unit> {
    public final Pair installed;
    public final byte code;

    public UpdateButtonLabel(Pair installed, byte code) {
        this.installed = installed;
        this.code = code;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The chosen string is resolved within this composition, and the remaining styling
        // arguments are left at their zero or null defaults.
        TextUtil.text(NodeUpdater.string(installed == null ? R.string.store_install : R.string.store_update, composer), null,
                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        return Unit.INSTANCE;
    }
}
