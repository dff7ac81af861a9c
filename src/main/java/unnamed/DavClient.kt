package unnamed

import android.util.Xml
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

/**
 * The codex server's WebDAV tree (<url>/dav/), reached with the account's code and password
 * (Basic). Paths are relative to the root, without slashes at either end: "MISSIONS/Alpha".
 */
class DavClient(@JvmField val config: ServerConfig) {
    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()

    fun toUrl(path: String): HttpUrl {
        val root = (config.url + "/dav/").toHttpUrl()
        val trimmed = path.trim('/')
        return if (trimmed.isEmpty()) root else root.newBuilder().addPathSegments(trimmed).build()
    }

    /**
     * Sends the request with the account's credentials. A status outside expected throws:
     * DavException for a refused login (401), CodedException with the server's "erreur" otherwise.
     */
    fun execute(request: Request.Builder, expected: Set<Int>): DavResponse {
        val response = http.newCall(request.header("Authorization", Credentials.basic(config.code, config.password)).build()).execute()
        if (response.code in expected) return DavResponse(response)
        val text = response.use { it.body?.string() ?: "" }
        val message = try { JSONObject(text).optString("erreur", "") } catch (e: Exception) { "" }
        if (response.code == 401) throw DavException(message.ifEmpty { "HTTP 401" })
        throw CodedException(response.code, message.ifEmpty { "HTTP " + response.code })
    }

    /** The entries of the folder at path (PROPFIND, depth 1), the folder itself left out. */
    fun list(path: String): List<FileEntry> {
        val body = "<?xml version=\"1.0\"?><propfind xmlns=\"DAV:\"><prop><resourcetype/><getcontentlength/></prop></propfind>"
        val request = Request.Builder().url(toUrl(path)).header("Depth", "1")
            .method("PROPFIND", body.toRequestBody("application/xml; charset=utf-8".toMediaType()))
        val xml = execute(request, setOf(207)).use { it.body!!.string() }
        val folder = toUrl(path)
        val entries = ArrayList<FileEntry>()
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(xml.reader())
        var href = ""
        var directory = false
        var size = 0L
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "response" -> { href = ""; directory = false; size = 0L }
                    "href" -> href = parser.nextText()
                    "collection" -> directory = true
                    "getcontentlength" -> size = parser.nextText().trim().toLongOrNull() ?: 0L
                }
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "response") {
                val segments = folder.resolve(href)?.pathSegments ?: continue
                val entryPath = segments.drop(1).filter { it.isNotEmpty() }.joinToString("/")
                if (entryPath != path.trim('/')) entries += FileEntry(entryPath, entryPath.substringAfterLast('/'), directory, size)
            }
        }
        return entries
    }

    /** The folder's entries for the screen: folders first, then by name. */
    @Throws(DavException::class)
    fun fetch(path: String): List<FileEntry> =
        list(path).sortedWith(compareBy<FileEntry>({ !it.directory }, { it.name.lowercase() }))

    /** Moves (or renames) the entry at from to the path to (MOVE, never over an existing entry). */
    fun rename(from: String, to: String) {
        val request = Request.Builder().url(toUrl(from)).header("Destination", toUrl(to).toString()).header("Overwrite", "F")
            .method("MOVE", null)
        execute(request, setOf(201, 204)).close()
    }
}

/** A WebDAV reply that was expected: its body to read, then close. */
class DavResponse(private val response: Response) : Closeable {
    @JvmField val code: Int = response.code
    @JvmField val body: ResponseBody? = response.body

    override fun close() = response.close()
}

/** The server refused the account's login: the client must be built again from the config. */
class DavException(message: String) : IOException(message)

/** An entry of the WebDAV tree; size in bytes, 0 for a folder. */
class FileEntry(@JvmField val path: String, @JvmField val name: String, @JvmField val directory: Boolean, @JvmField val size: Long)

/** A folder the user chose for the next deposits, by its path. */
class SelectedDirectory(@JvmField val path: String)

object PathResolver {
    /** The entry of entries whose path or name is key; none for a null or empty key. */
    @JvmStatic
    fun find(entries: List<*>, key: String?): FileEntry? =
        if (key.isNullOrEmpty()) null else entries.firstOrNull { (it as FileEntry).path == key || it.name == key } as FileEntry?
}
