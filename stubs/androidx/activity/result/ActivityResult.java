/*
 * Stand-in for androidx.activity's ActivityResult (the androidx.activity AAR can't be put on this
 * build's class path): the result code and data of a screen started for its result.
 */
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
