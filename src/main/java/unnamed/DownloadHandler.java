package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import tech.melvonex.store.R;

/** A file a page offers for download is handed to the app that opens its link (the phone's downloader). */
public final class DownloadHandler implements DownloadListener {
    public final BrowserState state;

    public DownloadHandler(BrowserState state) {
        this.state = state;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        try {
            state.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(state, R.string.browser_no_app, Toast.LENGTH_LONG).show();
        }
    }
}
