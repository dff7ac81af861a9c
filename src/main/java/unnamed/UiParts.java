/*
 * Builds shared Compose pieces once, as static fields at class load. These are a panel shape, the
 * title's mark and a set of one-line text labels, each made by label from a string resource. Three
 * helpers run during composition: one remembers a composable lambda per call site, one appends a
 * background element to a modifier, and one remembers a result launcher per call site. The
 * launcher is registered once and takes the latest callback on every composition.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** Composable lambdas, background and launchers, and KRYPTOS's labels and top-bar icon. */
public final class UiParts {
    public static final CornerShape panelShape = new CornerShape(0.0F);

    /**
     * The rounding of 11 is half the 22 size, so the coloured spacer is drawn as a full disc.
     */
    public static final ComposableLambda titleContent = new ComposableLambdaImpl(-1108736512, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                // the app's mark, a plain disc in the accent colour
                SpacerUtil.spacer(composer, background(SizeSpec.size(EmptyModifier.empty, 22.0F), ColorUtil.accent,
                        DpUtil.rounded(11.0F)));
                return Unit.INSTANCE;
            });
    /**
     * Each label is a separate lambda built at class load. It is keyed by its own resource id, so
     * different strings get different keys.
     */
    public static final ComposableLambda goToKeyLabel = label(R.string.go_to_key);
    public static final ComposableLambda nameFieldLabel = label(R.string.key_name);
    public static final ComposableLambda detailFieldLabel = label(R.string.key_detail);
    public static final ComposableLambda createKeyLabel = label(R.string.create_key);
    public static final ComposableLambda showQrLabel = label(R.string.show_qr);
    public static final ComposableLambda exportKeyLabel = label(R.string.export_key);
    public static final ComposableLambda scanContactLabel = label(R.string.scan_contact);
    public static final ComposableLambda pasteKeyLabel = label(R.string.paste_key);
    public static final ComposableLambda addContactLabel = label(R.string.add_contact);
    public static final ComposableLambda removeLabel = label(R.string.remove);
    public static final ComposableLambda messageLabel = label(R.string.message);
    public static final ComposableLambda scanLabel = label(R.string.scan);
    public static final ComposableLambda cipherTextLabel = label(R.string.cipher_text);
    public static final ComposableLambda decryptLabel = label(R.string.decrypt);
    public static final ComposableLambda dialogTitle = label(R.string.dialog_title);
    public static final ComposableLambda dialogText = label(R.string.dialog_text);
    public static final ComposableLambda fetchDirectoryLabel = label(R.string.fetch_directory);
    public static final ComposableLambda importLabel = label(R.string.import_contact);
    public static final ComposableLambda prevPageLabel = label(R.string.prev_page);
    public static final ComposableLambda nextPageLabel = label(R.string.next_page);
    public static final ComposableLambda copyLabel = label(R.string.copy);
    public static final ComposableLambda shareLabel = label(R.string.share);

    private UiParts() {
    }

    /**
     * The resource id serves both as the lambda's key and as the text to show. The string is
     * looked up inside the composition each time the lambda runs, not when it is built.
     */
    private static ComposableLambda label(int textRes) {
        return new ComposableLambdaImpl(textRes, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            TextUtil.text(NodeUpdater.string(textRes, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 262142);
            return Unit.INSTANCE;
        });
    }

    /** The composable lambda of this call site, kept across compositions with its block updated. */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        // The true argument makes the lambda tracked. The trailing 0 is passed as its changed
        // bits.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static UiModifier background(UiModifier modifier, long color, CornerShape shape) {
        // The background is chained after the elements the modifier already holds, so those come
        // first in the resulting chain.
        return modifier.then(new ModifierElement(ModifierElement.BACKGROUND, null, color, shape));
    }

    /** A launcher for a screen's result, kept across compositions; the result goes to the latest onResult. */
    public static ScanLauncher rememberLauncher(ActivityResultContract contract, Function1 onResult, Composer composer,
            int changed) {
        // The launcher is kept in the composer's slot for this call site.
        Object launcher = composer.rememberedValue();
        // Only the first composition finds the empty marker, and it registers the launcher with
        // the activity from AndroidLocals.context. That activity must be a BaseActivity, or the
        // cast throws.
        if (launcher == Composer.Companion.getEmpty()) {
            launcher = ((BaseActivity) composer.consume(AndroidLocals.context)).registerForResult(onResult, contract);
            composer.updateRememberedValue(launcher);
        }
        ((ScanLauncher) launcher).callback = onResult;
        // The callback was just replaced, so a launcher registered in an earlier composition
        // delivers its result to the onResult passed now.
        return (ScanLauncher) launcher;
    }
}
