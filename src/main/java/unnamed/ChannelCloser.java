package unnamed;

public final class ChannelCloser implements oy1 {

    public final dy1 scope;

    public final ti channel;

    public ChannelCloser(dy1 scope) {
        this.scope = scope;
        this.channel = ItemLoader.newChannel(0, 7, null);
    }

    @Override
    public final void close() {
        // Closing passes p52.a to the channel's m; scope is left untouched.
        this.channel.m(p52.a);
    }
}
