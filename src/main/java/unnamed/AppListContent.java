/*
 * Fills a lazy list, adding each row only when the activity's state calls for it and giving each a
 * fixed key. Action rows and buttons send ActivityAction codes back to the activity: 5 opens the
 * setting, 7 uninstalls the replaced apps and 8 clears the data. Install buttons call installApks
 * directly.
 */
package unnamed;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The catalog list: the unknown-sources row while the store may not install, the last install
 * error, the row of the suite's replaced apps, the button that installs every pending app, one
 * card per visible app, and the clear-data button of an enrolled device.
 */
public final class AppListContent implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final boolean compact;
    /**
     * The "install all" button installs this whole list, and it appears only when the list holds
     * two or more apps.
     */
    public final ArrayList pendingApps;

    public AppListContent(MainActivity activity, boolean compact, ArrayList pendingApps) {
        this.activity = activity;
        this.compact = compact;
        this.pendingApps = pendingApps;
    }

    @Override
    public Unit invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        // While installing is not allowed, the row offers a button that opens the unknown-sources
        // setting.
        if (!(Boolean) activity.canInstallPackages.getValue()) {
            scope.item("sources", (Function2<Composer, Integer, Unit>) (c, ch) -> {
                activity.showActionRow(AppTheme.updateColor, NodeUpdater.string(R.string.store_unknown_sources, c),
                        button(-1551701, R.string.store_allow, new ActivityAction(activity, (byte) 5), c), c, 384);
                return Unit.INSTANCE;
            });
        }
        String error = (String) activity.installError.getValue();
        if (error != null) {
            scope.item("error", (Function2<Composer, Integer, Unit>) (c, ch) -> {
                TextUtil.text(error, null, AppTheme.noticeColor, SpUtil.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, c, 0, 0, 262122);
                return Unit.INSTANCE;
            });
        }
        // Computed each time the list content is built. The row joins the names, for example "a,
        // b".
        ArrayList replaced = activity.findInstalledTools();
        if (!replaced.isEmpty()) {
            scope.item("replaced", (Function2<Composer, Integer, Unit>) (c, ch) -> {
                activity.showActionRow(AppTheme.secondaryText,
                        NodeUpdater.format(R.string.store_replaced, new Object[]{String.join(", ", replaced)}, c),
                        button(-1551702, R.string.store_uninstall, new ActivityAction(activity, (byte) 7), c), c, 384);
                return Unit.INSTANCE;
            });
        }
        // For example, with 2 pending apps the label shows 2. The button is enabled only while
        // downloadStates is empty.
        if (pendingApps.size() > 1) {
            scope.item("all", (Function2<Composer, Integer, Unit>) (c, ch) -> {
                ButtonUtil.filled(() -> {
                    activity.installApks(pendingApps);
                    return Unit.INSTANCE;
                }, SizeSpec.fillWidth, activity.downloadStates.isEmpty(), AppTheme.shapes.cardShape, null, null, null, null,
                        StoreLabels.text(NodeUpdater.format(R.string.store_install_all, new Object[]{pendingApps.size()}, c)),
                        c, 0, 16);
                return Unit.INSTANCE;
            });
        }
        // Each card is keyed by its package name. Lazy list keys must be unique, so a package name
        // must not equal another app's or a fixed key such as "all".
        for (Object item : activity.getVisibleApps()) {
            CatalogApp app = (CatalogApp) item;
            scope.item(app.packageName, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                activity.showAppItem(app, c, 0);
                return Unit.INSTANCE;
            });
        }
        // Shown only when a stored response JSON exists, and disabled while an install is running.
        if (VpnConfigUtils.getResponseJson(activity) != null) {
            scope.item("clear", (Function2<Composer, Integer, Unit>) (c, ch) -> {
                ButtonUtil.outlined(new ActivityAction(activity, (byte) 8), null, !activity.installing, AppTheme.shapes.cardShape, null, null, null,
                        StoreLabels.label(R.string.store_clear_data), c, 0, 0);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }

    /** A filled button with this label, as the trailing content of an action row. */
    private static ComposableLambda button(int key, int label, Function0 onClick, Composer composer) {
        // The key keeps the unknown-sources button and the uninstall button apart.
        return UiParts.composableLambda(key, (Function2<Composer, Integer, Unit>) (c, ch) -> {
            ButtonUtil.filled(onClick, null, true, AppTheme.shapes.cardShape, null, null, null, null,
                    StoreLabels.label(label), c, 0, 16);
            return Unit.INSTANCE;
        }, composer);
    }
}
