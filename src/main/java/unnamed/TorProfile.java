package unnamed;

/** The browser in the TOR profile. */
public final class TorProfile extends BrowserState {
    @Override
    public BrowserMode getProfile() {
        return BrowserMode.TOR;
    }
}
