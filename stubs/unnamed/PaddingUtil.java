package unnamed;

/** Part of the UI layer that replaces compose-foundation: padding modifiers. */
public final class PaddingUtil {
    private PaddingUtil() {
    }

    public static UiModifier all(UiModifier modifier, float dp) {
        return sides(modifier, dp, dp, dp, dp);
    }

    public static UiModifier symmetric(UiModifier modifier, float horizontal, float vertical) {
        return sides(modifier, horizontal, vertical, horizontal, vertical);
    }

    /** The mask says which of horizontal (1) and vertical (2) take their default, 0. */
    public static UiModifier symmetric(UiModifier modifier, float horizontal, float vertical, int mask) {
        return symmetric(modifier, (mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical);
    }

    /** The mask says which of start (1), top (2), end (4) and bottom (8) take their default, 0. */
    public static UiModifier sides(UiModifier modifier, float start, float top, float end, int mask) {
        return sides(modifier, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end, 0.0F);
    }

    public static UiModifier sides(UiModifier modifier, float start, float top, float end, float bottom) {
        return modifier.then(new ModifierElement(ModifierElement.PADDING, new float[]{start, top, end, bottom}, null,
                null));
    }
}
