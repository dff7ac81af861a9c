package unnamed;

/**
 * The base class of CompositionConstants. Nothing of it is known but the name (its owner library is unknown), and
 * no caller uses a member of it.
 */
public abstract class CompositionBase {
}
