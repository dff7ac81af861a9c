package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Kind 0: a home page card's click, which hands its url to onOpen. */
public final class OpenShortcut implements Function0<Unit> {
    public final Function1 onOpen;
    public final String url;
    public final byte kind;

    public OpenShortcut(Function1 onOpen, String url, byte kind) {
        this.onOpen = onOpen;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        onOpen.invoke(url);
        return Unit.INSTANCE;
    }
}
