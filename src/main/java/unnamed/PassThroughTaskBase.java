package unnamed;

/**
 * The base class of PassThroughTask; its kind byte says which kind of task an instance is. No caller uses
 * other members.
 */
public abstract class PassThroughTaskBase {
    public final byte kind;

    public PassThroughTaskBase(byte kind) {
        this.kind = kind;
    }
}
