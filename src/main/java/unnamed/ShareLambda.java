/*
 * Acts on one text according to the kind byte: opening it as a link, copying it to the clipboard,
 * or sending it through the system chooser. A toast reports a copy or a missing app.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tech.melvonex.kryptos.app.MainActivity;
import tech.melvonex.store.R;

/**
 * 0 opens a link found in a decrypted text, 1 copies the whole QR text, 2 shares it through the
 * chooser. Opening another app stops this one, so 0 and 2 set skipNextStop: that stop must not
 * wipe the screen.
 */
public final class ShareLambda implements Function0 {
    public final byte kind;
    public final MainActivity activity;
    public final String text;

    public ShareLambda(MainActivity activity, String text, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Set before startActivity, since the stop it guards comes from that launch.
                activity.skipNextStop = true;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
                } catch (ActivityNotFoundException e) {
                    // No activity handles the link, so no stop will follow and the flag is cleared
                    // so that the next stop is not skipped.
                    activity.skipNextStop = false;
                    Toast.makeText(activity, R.string.kryptos_no_app, Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            case 1:
                // Copying keeps this app in front, so skipNextStop is left as it is.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("KRYPTOS", text));
                Toast.makeText(activity, R.string.kryptos_copied, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                activity.skipNextStop = true;
                // Kind 2 and any other value share the text as plain text through a chooser that
                // has no title.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(send, null));
                return Unit.INSTANCE;
        }
    }
}
