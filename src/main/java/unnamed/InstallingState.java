package unnamed;

/** The downloaded APK is with the system installer. */
public final class InstallingState extends DownloadState {
    public static final InstallingState instance = new InstallingState();

    private InstallingState() {
    }
}
