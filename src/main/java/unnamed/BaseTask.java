package unnamed;

/**
 * The base class of NoopTask. It has no members, and its owner library is unknown.
 */
public abstract class BaseTask {
}
