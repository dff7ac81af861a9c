package unnamed;

/**
 * The base class of CompositionConstants. No caller uses a member of it.
 */
public abstract class CompositionBase {
}
