package unnamed;

/** The browser in the YGG profile. */
public final class YggProfile extends BrowserState {
    @Override
    public BrowserMode getProfile() {
        return BrowserMode.YGG;
    }
}
