/*
 * Each element writes its kind's values into the host's layout fields, so a chain is folded in
 * order onto one host.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/**
 * Part of the UI layer that replaces compose-ui and compose-foundation: padding, size, background,
 * border, clickable, vertical scroll and window-insets padding, one kind each.
 */
public final class ModifierElement extends NodeElement {
    public static final byte PADDING = 0;
    public static final byte SIZE = 1;
    public static final byte BACKGROUND = 2;
    public static final byte BORDER = 3;
    public static final byte CLICKABLE = 4;
    public static final byte SCROLL = 5;
    public static final byte INSETS = 6;

    public final byte kind;
    public final float[] values;
    public final Object value;
    public final Object extra;

    public ModifierElement(byte kind, float[] values, Object value, Object extra) {
        this.kind = kind;
        this.values = values;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public ModifierNode create() {
        return new ElementNode(this);
    }

    @Override
    public void update(ModifierNode node) {
        ((ElementNode) node).element = this;
    }

    /** Writes this element into the node's layout values; the order of the chain matters. */
    public void apply(ContentHost host) {
        float density = host.getResources().getDisplayMetrics().density;
        switch (kind) {
            case PADDING:
                // Negative padding is taken as given here, unlike compose-foundation's padding,
                // which throws on it.
                int left = Math.round(values[0] * density), top = Math.round(values[1] * density);
                int right = Math.round(values[2] * density), bottom = Math.round(values[3] * density);
                host.padLeft += left;
                host.padTop += top;
                host.padRight += right;
                host.padBottom += bottom;
                if (!host.decorated) {
                    // padding outside any background is space around it
                    host.outerLeft += left;
                    host.outerTop += top;
                    host.outerRight += right;
                    host.outerBottom += bottom;
                }
                break;
            case SIZE:
                // a size given after padding is the size inside that padding
                if (values[0] >= 0) {
                    host.fixedWidth = Math.round(values[0] * density) + host.padLeft + host.padRight;
                }
                if (values[1] >= 0) {
                    host.fixedHeight = Math.round(values[1] * density) + host.padTop + host.padBottom;
                }
                break;
            case BACKGROUND:
                host.decorated = true;
                // A later background or border overwrites the colour and the shared corner radius
                // here, whereas compose draws each one in a chain with its own shape.
                host.backgroundColor = (Long) value;
                host.cornerRadius = ((CornerShape) extra).radius * density;
                break;
            case BORDER:
                host.decorated = true;
                host.borderWidth = Math.max(1, Math.round(values[0] * density));
                host.borderColor = (Long) value;
                host.cornerRadius = ((CornerShape) extra).radius * density;
                break;
            case CLICKABLE:
                host.onClick = (Function0) value;
                host.disabled = !(Boolean) extra;
                break;
            case SCROLL:
                host.scroll = (ScrollState) value;
                break;
            default:
                host.insets = true;
                break;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ModifierElement)) {
            return false;
        }
        ModifierElement that = (ModifierElement) other;
        return kind == that.kind && Arrays.equals(values, that.values) && java.util.Objects.equals(value, that.value)
                && java.util.Objects.equals(extra, that.extra);
    }

    @Override
    public int hashCode() {
        return (kind * 31 + Arrays.hashCode(values)) * 31 + java.util.Objects.hashCode(value);
    }
}
