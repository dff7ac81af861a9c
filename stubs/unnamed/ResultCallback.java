package unnamed;

/**
 * Stands in for androidx.profileinstaller's DiagnosticsCallback: what the profile writer tells of
 * its work, a result code with its data, and that the profile asset is stored compressed.
 */
public interface ResultCallback {
    void onNotify(int code, Object data);

    void onCompressedAsset();
}
