package unnamed;

import androidx.compose.runtime.MutableState;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 7: the address field's keyboard action. The typed text opens as an address, or as a search
 * when it is not one, and the field shows the page's url again.
 */
public final class GoAction implements Function1<Object, Unit> {
    public static final String SEARCH = "https://duckduckgo.com/?q=";

    public final BrowserState state;
    public final MutableState text;
    public final MutableState editing;
    public final byte kind;

    public GoAction(BrowserState state, MutableState text, MutableState editing, byte kind) {
        this.state = state;
        this.text = text;
        this.editing = editing;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object keyboardActionScope) {
        String typed = ((String) text.getValue()).trim();
        editing.setValue(Boolean.FALSE);
        if (typed.length() > 0) {
            new OpenUrl(state, (byte) 20).invoke(urlFor(typed));
        }
        return Unit.INSTANCE;
    }

    /**
     * A url as it is; a host name (a dot, no space) over https, or http for .onion and .i2p sites,
     * which rarely have certificates; anything else is searched for.
     */
    public static String urlFor(String typed) {
        if (typed.contains("://") || typed.startsWith("about:")) {
            return typed;
        }
        if (!typed.contains(" ") && typed.contains(".")) {
            String host = typed.split("[/:?#]", 2)[0];
            boolean hidden = host.endsWith(".onion") || host.endsWith(".i2p");
            return (hidden ? "http://" : "https://") + typed;
        }
        return SEARCH + URLEncoder.encode(typed, StandardCharsets.UTF_8);
    }
}
