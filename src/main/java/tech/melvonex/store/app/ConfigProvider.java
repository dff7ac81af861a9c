package tech.melvonex.store.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The suite's config for the other apps of this APK, authority tech.melvonex.network.config (not
 * exported). content://tech.melvonex.network.config/tout is one row whose column 0 is the
 * enrolment reply the store keeps (prefs "inscription", key "reponse"), no row before enrolment.
 */
public final class ConfigProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("/reseaux".equals(uri.getPath())) {
            // the private networks' state, one row: {"<key>": {actif, pret, progres, detail}, ...}
            MatrixCursor networks = new MatrixCursor(new String[] {"reseaux"});
            networks.addRow(new Object[] {ReseauxPrives.state(getContext())});
            return networks;
        }
        if (!"/tout".equals(uri.getPath())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"reponse"});
        String reply = getContext().getSharedPreferences("inscription", Context.MODE_PRIVATE).getString("reponse", null);
        if (reply != null) {
            cursor.addRow(new Object[] {reply});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
