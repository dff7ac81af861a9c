/*
 * Starts a directory fetch from a button press. It turns the loading state on and clears any
 * earlier error before launching. It then launches a background task on scope whose blocking part
 * is IoWork kind 1, which returns AppUtil.fetchDirectory's result.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/** 2: the directory tab's fetch button; the fetched entries (known contacts left out) replace the list. */
public final class FetchLambda implements Function0 {
    public final byte kind;
    public final CoroutineScope scope;
    public final State loading;
    public final State error;
    public final Context context;
    public final State entries;

    public FetchLambda(CoroutineScope scope, State loading, State error, Context context, State entries, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.loading = loading;
        this.error = error;
        this.context = context;
        this.entries = entries;
    }

    @Override
    public final Object invoke() {
        // Only the default branch exists, so every kind value runs the same fetch.
        switch (this.kind) {
            default:
                ((MutableState) loading).setValue(Boolean.TRUE);
                ((MutableState) error).setValue(null);
                // The task gets the error, entries and loading states; this method does not touch
                // them after the launch.
                ActivityHelper.launch(scope, null, new BackgroundTask(new IoWork(context, null, (byte) 1), null, context,
                        (MutableState) error, (MutableState) entries, (MutableState) loading, null, (byte) 2), 3);
                return Unit.INSTANCE;
        }
    }
}
