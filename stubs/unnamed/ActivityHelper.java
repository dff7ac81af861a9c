package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Part of the UI layer that replaces compose-foundation and androidx.activity: context, clicks and launches. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The activity's context in French, the language of the suite. */
    public static Context wrapContext(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(Locale.FRENCH);
        return base.createConfigurationContext(configuration);
    }

    /** A modifier that runs onClick when the node is clicked; the mask marks defaulted arguments. */
    public static UiModifier clickable(UiModifier modifier, boolean enabled, String label, Function0 onClick, int mask) {
        return modifier.then(new ModifierElement(ModifierElement.CLICKABLE, null, onClick, (mask & 1) != 0 || enabled));
    }

    /**
     * A modifier that runs onClick when the node is clicked while enabled, for a node shown as
     * selected or not (the platform view shows no selection here). The interaction source, the
     * indication and the role are the platform's.
     */
    public static UiModifier selectable(UiModifier modifier, boolean selected, Object interactionSource,
            Object indication, boolean enabled, Object role, Function0 onClick) {
        return modifier.then(new ModifierElement(ModifierElement.CLICKABLE, null, onClick, enabled));
    }

    /** Starts block in scope; the mask marks the context (1) and the start (2) as defaulted. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /**
     * A card that runs onClick when clicked: its content in a padded column on the card colour,
     * outlined unless elevated, with the given shape.
     */
    public static void clickableCard(Function0 onClick, UiModifier modifier, boolean elevated, CornerShape shape,
            Object colors, Object border, Function3 content, Composer composer, int changed) {
        UiModifier card = UiParts.background(modifier, 0xFFFFFFFFL, shape);
        if (!elevated) {
            card = card.then(new ModifierElement(ModifierElement.BORDER, new float[]{1.0F}, ButtonDefaults.outline, shape));
        }
        ContentHost.emit(composer, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart),
                PaddingUtil.all(clickable(card, true, null, onClick, 0), 14.0F), null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    content.invoke(null, c, 0);
                    return Unit.INSTANCE;
                });
    }
}
