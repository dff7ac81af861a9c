// Stand-in for com.journeyapps.barcodescanner.ScanIntentResult of zxing-android-embedded: the text
// read by the scanner, null when the scan was cancelled.
package com.journeyapps.barcodescanner;

public final class ScanIntentResult {
    private final String contents;

    public ScanIntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
