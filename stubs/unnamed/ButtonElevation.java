package unnamed;

/** Part of the UI layer that replaces material3: the elevation of a button or chip, in dp (drawn flat here). */
public final class ButtonElevation {
    public final float elevation;

    public ButtonElevation(float elevation) {
        this.elevation = elevation;
    }
}
