/*
 * Writes one property of a layout node per kind, as compose-ui's ComposeUiNode setters do; any
 * kind above 3 binds a non-null interop view instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces compose-ui: writes one value into a layout node, as the
 * composer applies it. The kind chooses the value.
 */
public final class NodeSetter implements Function2<Object, Object, Unit> {
    public static final byte POLICY = 0;
    public static final byte LOCALS = 1;
    public static final byte KEY_HASH = 2;
    public static final byte MODIFIER = 3;
    public static final byte VIEW = 4;

    public final byte kind;

    public NodeSetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object node, Object value) {
        ContentHost host = (ContentHost) node;
        switch (kind) {
            case POLICY:
                host.policy = (IntrinsicMeasurePolicy) value;
                host.requestLayout();
                break;
            case LOCALS:
                host.locals = value;
                break;
            case KEY_HASH:
                host.compositeKeyHash = (Integer) value;
                break;
            case MODIFIER:
                host.setModifier((UiModifier) value);
                break;
            default:
                if (value != null) {
                    ((InteropView) value).bind(host);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
