// Stand-in for com.journeyapps.barcodescanner.ScanContract of zxing-android-embedded, an
// ActivityResultContract<ScanOptions, ScanIntentResult>. The launcher of the UI layer starts
// createIntent for a result and hands parseResult's value to the callback.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public class ScanContract extends ActivityResultContract<ScanOptions, ScanIntentResult> {
    @Override
    public Intent createIntent(Context context, ScanOptions input) {
        return input.createScanIntent(context);
    }

    /** The scanned text from an OK result's extra "SCAN_RESULT"; any other result is a cancel (null contents). */
    @Override
    public ScanIntentResult parseResult(int resultCode, Intent intent) {
        String contents = resultCode == Activity.RESULT_OK && intent != null ? intent.getStringExtra("SCAN_RESULT") : null;
        return new ScanIntentResult(contents);
    }
}
