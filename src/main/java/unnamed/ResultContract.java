package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/** The store's contract for results (4): starts the intent as given and returns the screen's ActivityResult. */
public final class ResultContract extends ActivityResultContract<Intent, ActivityResult> {
    public final byte code;

    public ResultContract(byte code) {
        this.code = code;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
