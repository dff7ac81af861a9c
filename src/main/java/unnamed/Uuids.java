package unnamed;

import java.util.UUID;

/** The serial port profile's service UUID, by which an RNode is reached over classic Bluetooth. */
public final class Uuids {
    public static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private Uuids() {
    }
}
