package unnamed;

/** Part of the UI layer that replaces compose-ui's AndroidPointerIconType: a pointer of the platform, by its PointerIcon type. */
public final class SystemPointerIcon implements PointerIconSpec {
    public final int type;

    public SystemPointerIcon(int type) {
        this.type = type;
    }
}
