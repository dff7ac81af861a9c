package unnamed;

/** Where a browser profile reaches its network: the proxy on this phone, or the suite's server. */
public enum ConnectionMode {
    TELEPHONE,
    SERVEUR
}
