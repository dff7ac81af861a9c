package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces compose-ui's Dialog: an Android dialog whose content is
 * composed under the caller's composition. It shows while it is remembered. Its composition's
 * content is set once and reads the caller's newest content from a state, so that a new content
 * recomposes the dialog (what compose-ui's dialog does with rememberUpdatedState).
 */
public final class DialogHost implements RememberObserver {
    public final Dialog dialog;
    public final Composition composition;
    public Function0 onDismiss;
    private final MutableState content;

    private DialogHost(Context context, CompositionContext parent, Function2 content) {
        ContentHost root = new ContentHost(context);
        dialog = new Dialog(context);
        dialog.setContentView(new ComposeHostView(context, root));
        dialog.setOnCancelListener(d -> onDismiss.invoke());
        this.content = SnapshotStateKt.mutableStateOf(content, SnapshotStateKt.structuralEqualityPolicy());
        composition = CompositionKt.Composition(new NodeApplier(root), parent);
        composition.setContent((Function2) new ComposableLambdaImpl(-1, true, (Function2<Object, Object, Object>) (c, ch) -> {
            ((Function2) this.content.getValue()).invoke(c, 0);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Called on each composition of the caller: the dialog remembered at this point, made on the
     * first call, shows this content from then on; onDismiss runs when it is cancelled.
     */
    public static void show(Function2 content, Function0 onDismiss, Composer composer) {
        CompositionContext parent = composer.buildContext();
        Object host = composer.rememberedValue();
        if (host == Composer.Companion.getEmpty()) {
            host = new DialogHost(composer.consume(AndroidLocals.context), parent, content);
            composer.updateRememberedValue(host);
        }
        DialogHost dialog = (DialogHost) host;
        dialog.onDismiss = onDismiss;
        dialog.content.setValue(content);
    }

    @Override
    public void onRemembered() {
        dialog.show();
    }

    @Override
    public void onForgotten() {
        dialog.dismiss();
        composition.dispose();
    }

    @Override
    public void onAbandoned() {
        onForgotten();
    }
}
