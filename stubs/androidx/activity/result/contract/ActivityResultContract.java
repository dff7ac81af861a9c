/*
 * Stand-in for androidx.activity's ActivityResultContract (the androidx.activity AAR needs other
 * AARs, so it can't be put on this build's class path): the intent a launched screen is started
 * with, and how its result is read.
 */
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
