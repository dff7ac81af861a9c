package unnamed;

/**
 * A flag of the coroutine library that MainDispatcherLoader reads when it loads. The loader does not use it and what
 * it held is unknown, so it stays 0.
 */
public final class CoroutineFlags {
    public static int value;

    private CoroutineFlags() {
    }
}
