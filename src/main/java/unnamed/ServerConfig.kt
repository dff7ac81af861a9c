package unnamed

/** The codex account of this device: the server's origin ("https://<domain>"), the person's code and password. */
class ServerConfig(@JvmField val url: String, @JvmField val code: String, @JvmField val password: String)
