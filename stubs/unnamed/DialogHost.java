package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces compose-ui's Dialog: an Android dialog whose content is
 * composed under the caller's composition. It shows while it is remembered.
 */
public final class DialogHost implements RememberObserver {
    public final Dialog dialog;
    public final Composition composition;
    public Function0 onDismiss;

    public DialogHost(Context context, CompositionContext parent) {
        ContentHost root = new ContentHost(context);
        dialog = new Dialog(context);
        dialog.setContentView(new ComposeHostView(context, root));
        dialog.setOnCancelListener(d -> onDismiss.invoke());
        composition = CompositionKt.Composition(new NodeApplier(root), parent);
    }

    public void setContent(Function2 content) {
        composition.setContent(content);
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
