package unnamed;

/**
 * An event a StateObserver is told of. No caller reads a member of it.
 */
public interface StateEvent {
}
