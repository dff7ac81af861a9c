package unnamed;

public final class PassThroughTask extends PassThroughTaskBase {
    public PassThroughTask(Object ignored) {
        // The argument is ignored; PassThroughTaskBase only ever receives byte tag 0.
        super((byte) 0);
    }
}
