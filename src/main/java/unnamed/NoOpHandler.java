package unnamed;

/**
 * The HTTP/2 listener that refuses every stream the peer opens (what okhttp's
 * Http2Connection.Listener.REFUSE_INCOMING_STREAMS is): BaseHandler's onCancel already refuses, so it adds nothing.
 */
public final class NoOpHandler extends BaseHandler {
}
