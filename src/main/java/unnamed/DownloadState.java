package unnamed;

/** Where the install of one app stands: its APK downloading (DownloadingState) or handed to the system (InstallingState). */
public abstract class DownloadState {
}
