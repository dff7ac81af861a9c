package unnamed;

/** Part of the UI layer that replaces compose-ui: an axis of an intrinsic query. */
public enum IntrinsicSizeB {
    Min,
    Max
}
