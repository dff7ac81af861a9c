package unnamed;

public final class PassThroughTask extends lq {
    public PassThroughTask(Object ignored) {
        // The argument is ignored; lq only ever receives byte tag 0.
        super((byte) 0);
    }
}
