package unnamed;

/**
 * The base class of NoopTask. It has no members.
 */
public abstract class BaseTask {
}
