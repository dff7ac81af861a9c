package unnamed

/**
 * The state of one private network as NetworkManager publishes it: ready to carry traffic, the
 * start-up progress in percent and a one-line summary. The default is a stopped network.
 */
data class NetworkStatus(
    val ready: Boolean = false,
    val progress: Int = 0,
    val summary: String = ""
)
