package unnamed;

import java.util.HashMap;

/**
 * Part of the UI layer that replaces compose-material-ripple's RippleHostMap: which host view draws
 * the ripple of which node. The kind byte names the map's use (22: ripple hosts).
 */
public final class IndexedMap extends HashMap<Object, Object> {
    public final byte kind;

    public IndexedMap(byte kind) {
        this.kind = kind;
    }
}
