package unnamed;

/** One card of the tools grid: its icon, name, description and the activity it starts. */
public final class ToolEntry {
    public final int iconRes;
    public final String label;
    public final int descriptionRes;
    public final Class activityClass;

    public ToolEntry(int iconRes, String label, int descriptionRes, Class activityClass) {
        this.iconRes = iconRes;
        this.label = label;
        this.descriptionRes = descriptionRes;
        this.activityClass = activityClass;
    }
}
