package unnamed;

/**
 * An event a StateObserver is told of. Its owner library is unknown, and no caller reads a member of it.
 */
public interface StateEvent {
}
