package unnamed;

/**
 * How a message leaves the recipients tab. CLAIR shows the armored envelope itself; TOR, I2P and
 * VPN deposit it on the relay and show the mailbox address on that network. The order is read by
 * ordinal (MailboxAddressFetcher, the mode descriptions), so it must stay CLAIR, TOR, I2P, VPN.
 */
public enum EncryptionMode {
    CLAIR,
    TOR,
    I2P,
    VPN
}
