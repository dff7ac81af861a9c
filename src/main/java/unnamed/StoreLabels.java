package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** The store's fixed labels: the dialogs' titles and the texts of the notice and secondary buttons. */
public final class StoreLabels {
    public static final ComposableLambda verifyDialogHeader = label(R.string.store_verify_title);
    public static final ComposableLambda connectDialogHeader = label(R.string.store_connect_title);
    public static final ComposableLambda noticeButtonContent = label(R.string.store_retry);
    public static final ComposableLambda secondaryActionContent = label(R.string.store_uninstall);

    private StoreLabels() {
    }

    /** A label of a text made at composition, such as one with a count. */
    static ComposableLambda text(String text) {
        return new ComposableLambdaImpl(text.hashCode(), false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            TextUtil.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            return Unit.INSTANCE;
        });
    }

    static ComposableLambda label(int textRes) {
        return new ComposableLambdaImpl(textRes, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            TextUtil.text(NodeUpdater.string(textRes, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 262142);
            return Unit.INSTANCE;
        });
    }
}
