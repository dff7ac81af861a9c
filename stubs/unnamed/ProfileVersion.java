package unnamed;

/** Stands in for androidx.profileinstaller's ProfileVersion: the version bytes of the profile formats. */
public final class ProfileVersion {
    /** The format of Android 12 (SDK 31) and later. */
    public static final byte[] V015_S = {'0', '1', '5', '\0'};
    /** The format of Android 9 to 11 (SDK 28 to 30). */
    public static final byte[] V010_P = {'0', '1', '0', '\0'};

    private ProfileVersion() {
    }
}
