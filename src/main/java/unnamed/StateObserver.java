/*
 * Only finish is required; the other callbacks default to doing nothing and priority to 0.
 */
package unnamed;

public interface StateObserver {
    default void onEvent(StateEvent event) { }

    default int priority() {
        return 0;
    }

    void finish();

    default void onProgress(int code, long point) { }
}
