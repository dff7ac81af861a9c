/*
 * Handles the phone network switch: the new state goes first to the Compose cell and then into
 * shared preferences.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 1: the phone network switch, kept in the preferences "kryptos" under "reseau_telephone". */
public final class SwitchCallback implements Function1 {
    public final byte kind;
    public final Context context;
    public final MutableState cell;

    public SwitchCallback(Context context, MutableState cell, byte kind) {
        this.kind = kind;
        this.context = context;
        this.cell = cell;
    }

    @Override
    public final Object invoke(Object checked) {
        switch (this.kind) {
            // Only a default branch exists, so every kind byte stores the same key.
            default:
                // A null argument throws on unboxing before anything changes; apply writes the
                // preference to disk in the background.
                boolean on = (Boolean) checked;
                cell.setValue(on);
                context.getSharedPreferences("kryptos", Context.MODE_PRIVATE).edit().putBoolean("reseau_telephone", on).apply();
                return Unit.INSTANCE;
        }
    }
}
