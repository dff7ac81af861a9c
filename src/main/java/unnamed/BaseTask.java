package unnamed;

/**
 * The base class of NoopTask. R8 left nothing of it but the name (its owner library is unknown), and no caller uses
 * a member of it.
 */
public abstract class BaseTask {
}
