package unnamed;

import kotlin.jvm.functions.Function0;

/** Part of the UI layer that replaces compose-ui: makes the layout nodes the composer inserts. */
public final class NodeFactory implements Function0<ContentHost> {
    @Override
    public ContentHost invoke() {
        return new ContentHost(ContentHost.hostContext);
    }
}
