package unnamed;

/**
 * The base class of PassThroughTask, an R8-merged class whose kind byte says which of the merged classes an
 * instance is. Its owner library and its other members are unknown; no caller uses them.
 */
public abstract class lq {
    public final byte kind;

    public lq(byte kind) {
        this.kind = kind;
    }
}
