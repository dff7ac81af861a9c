/*
 * Carries the fraction read by ContinuationParams kind 25. Two states are equal when their
 * progress values compare equal with ==.
 */
package unnamed;

/** The APK is downloading; progress goes from 0 to 1. */
public final class DownloadingState extends DownloadState {
    public final float progress;

    public DownloadingState(float progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DownloadingState && ((DownloadingState) other).progress == progress;
    }

    @Override
    public int hashCode() {
        // The hash depends only on progress.
        return Float.hashCode(progress);
    }
}
