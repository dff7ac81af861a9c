package unnamed;

/** The browser in the I2P profile. */
public final class I2pProfile extends BrowserState {
    @Override
    public BrowserMode getProfile() {
        return BrowserMode.I2P;
    }
}
