/*
 * Picks the scaffold body from the activity's tab, loading flag and pending error, tested in that
 * order, and draws each choice in a replace group of its own.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import tech.melvonex.store.app.MainActivity;

/**
 * The scaffold's content, by tab: 0 the catalog (loading, its error with a retry, or the list), 1
 * the private networks, 2 the tools.
 */
public final class ScaffoldContent implements Function3<Object, Composer, Integer, Unit> {
    public final MainActivity activity;
    public final byte code;

    public ScaffoldContent(MainActivity activity, byte code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public Unit invoke(Object padding, Composer composer, Integer changed) {
        // Both states are read before branching, so a change to either one recomposes this block
        // even when a tab ignores it.
        int tab = (Integer) activity.tabIndex.getValue();
        String error = (String) activity.pendingError.getValue();
        if (tab == 1) {
            // Each branch has its own key, so switching branches replaces the old group's slots
            // rather than reusing them.
            composer.startReplaceGroup(-1551690);
            NetworksTab.show(activity, composer, 0);
            composer.endReplaceGroup();
        } else if (tab == 2) {
            composer.startReplaceGroup(-1551691);
            activity.showToolGrid(0, composer);
            composer.endReplaceGroup();
        } else if ((Boolean) activity.loading.getValue()) {
            composer.startReplaceGroup(-1551692);
            activity.showLoading(0, composer);
            composer.endReplaceGroup();
        } else if (error != null) {
            composer.startReplaceGroup(-1551693);
            activity.showNotice(error, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1551694);
            activity.showAppList(0, composer);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
