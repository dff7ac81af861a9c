package unnamed;

import kotlin.jvm.functions.Function0;

/** The fraction a progress bar shows: 15 the page's load, 16 the start of the profile's network. */
public final class ProgressValue implements Function0<Float> {
    public final Object source;
    public final byte kind;

    public ProgressValue(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Float invoke() {
        int percent = kind == 15 ? ((BrowserConfig) source).progress.getIntValue() : ((ConnectionState) source).progress;
        return percent / 100.0F;
    }
}
