package unnamed

/**
 * The private networks the store runs on this phone. key is the name kept in the preferences
 * reseaux_prives/actifs and served by the config provider's /reseaux; label is what the networks
 * tab shows.
 */
enum class NetworkType(val key: String, val label: String) {
    TOR("tor", "Tor"),
    I2P("i2p", "I2P"),
    YGG("ygg", "Yggdrasil"),
    RNS("rns", "Reticulum")
}
