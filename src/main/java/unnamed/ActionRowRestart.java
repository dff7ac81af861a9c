/*
 * Holds an activity, a colour, a text and a composable lambda, and when Compose invokes it, draws
 * that action row again by passing all four to showActionRow with the composer it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.app.MainActivity;

/**
 * Composable lambda that passes its captured fields to showActionRow with the composer it
 * receives.
 */
public final class ActionRowRestart implements Function2 {
    public final MainActivity activity;
    public final long color;
    public final String text;
    public final ComposableLambda content;

    public ActionRowRestart(MainActivity activity, long color, String text, ComposableLambda content, int changed) {
        this.activity = activity;
        this.color = color;
        this.text = text;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is taken as the composer; the flags passed on always come from the
        // same fixed value through updateChangedFlags.
        this.activity.showActionRow(this.color, this.text, this.content, (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
