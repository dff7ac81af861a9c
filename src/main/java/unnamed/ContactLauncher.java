package unnamed;

import com.journeyapps.barcodescanner.ScanOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tech.melvonex.kryptos.app.MainActivity;
import tech.melvonex.store.R;

/**
 * Opens the QR scanner: 0 for a contact's public key (key tab), 1 for a message (signature tab).
 * The scanner's screen stops this one; skipNextStop keeps that stop from wiping the pages already
 * scanned.
 */
public final class ContactLauncher implements Function0 {
    public final byte kind;
    public final MainActivity activity;
    public final ScanLauncher launcher;

    public ContactLauncher(MainActivity activity, ScanLauncher launcher, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        int prompt;
        switch (this.kind) {
            case 0:
                prompt = R.string.kryptos_scan_key;
                break;
            default:
                prompt = R.string.kryptos_scan_message;
                break;
        }
        activity.skipNextStop = true;
        launcher.launch(new ScanOptions().setDesiredBarcodeFormats("QR_CODE").setBeepEnabled(false)
                .setOrientationLocked(false).setPrompt(activity.getString(prompt)));
        return Unit.INSTANCE;
    }
}
