/*
 * Text-change callback with two behaviours, chosen by the constructor used. Kind 0 clears a
 * boolean state and submits the new text through ErrorFormatter.submit. Kind 1 clears a state and
 * submits the new name for a FileEntry, unless the name is unchanged. Both wrap the text in a
 * MultiLambda and pass the stored scope, context and states to the same submit call, in different
 * positions.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class InputChangeHandler implements Function1 {
    public final byte kind;
    public final MutableState bindingSource;
    public final MutableState target;
    public final MutableState secondary;
    /**
     * A MutableState for kind 0 and the FileEntry for kind 1; invoke casts it accordingly.
     */
    public final Object extra;
    public final CoroutineScope scope;
    public final MutableState tertiary;

    public final Context context;

    public InputChangeHandler(MutableState bindingSource, CoroutineScope scope, MutableState target, MutableState secondary, MutableState tertiary, MutableState extra, Context context) {
        kind = 0;
        this.bindingSource = bindingSource;
        this.target = target;
        this.scope = scope;
        this.secondary = secondary;
        this.context = context;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    public InputChangeHandler(CoroutineScope scope, FileEntry entry, MutableState bindingSource, MutableState target, MutableState secondary, MutableState tertiary, Context context) {
        kind = 1;
        this.bindingSource = bindingSource;
        this.scope = scope;
        this.target = target;
        this.context = context;
        this.secondary = secondary;
        this.tertiary = tertiary;
        extra = entry;
    }

    @Override
    public final Object invoke(Object text) {
        MutableState source = bindingSource;
        Object current = this.extra;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                MutableState ui = (MutableState) current;
                String candidate = (String) text;
                // Forces a NullPointerException on null text before any state is changed.
                candidate.getClass();
                source.setValue(Boolean.FALSE);
                MultiLambda lambda = new MultiLambda(candidate, target, (byte) 22);
                // The argument order differs from kind 1: here secondary comes second and extra
                // fifth.
                ErrorFormatter.submit(scope, secondary, context, tertiary, ui, lambda, null);
                return unit;
            }

            default: {
                FileEntry entry = (FileEntry) current;
                String next = (String) text;
                next.getClass();
                source.setValue(null);
                // Text equal to entry.name returns after clearing the state, so nothing is
                // submitted.
                if (next.equals(entry.name)) {
                    return unit;
                }
                MultiLambda lambda = new MultiLambda(entry, next, (byte) 21);
                ErrorFormatter.submit(scope, target, context, secondary, tertiary, lambda, null);
                return unit;
            }
        }
    }
}
