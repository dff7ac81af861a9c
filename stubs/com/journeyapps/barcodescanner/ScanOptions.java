// Stand-in for com.journeyapps.barcodescanner.ScanOptions of zxing-android-embedded (its AAR needs
// androidx.activity, which cannot be had here). Only the members the apps call; the options go into
// the scanner intent under the library's extra names.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.content.Intent;

public class ScanOptions {
    private String formats;
    private String prompt;
    private boolean beepEnabled = true;
    private boolean orientationLocked = true;

    public final ScanOptions setDesiredBarcodeFormats(String... desiredBarcodeFormats) {
        this.formats = String.join(",", desiredBarcodeFormats);
        return this;
    }

    public final ScanOptions setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public final ScanOptions setBeepEnabled(boolean enabled) {
        this.beepEnabled = enabled;
        return this;
    }

    public final ScanOptions setOrientationLocked(boolean locked) {
        this.orientationLocked = locked;
        return this;
    }

    /** The intent that opens the scanner screen; it returns the text read under "SCAN_RESULT". */
    public Intent createScanIntent(Context context) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (formats != null) {
            intent.putExtra("SCAN_FORMATS", formats);
        }
        if (prompt != null) {
            intent.putExtra("PROMPT_MESSAGE", prompt);
        }
        intent.putExtra("BEEP_ENABLED", beepEnabled);
        intent.putExtra("SCAN_ORIENTATION_LOCKED", orientationLocked);
        return intent;
    }
}
