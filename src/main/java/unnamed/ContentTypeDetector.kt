package unnamed

import java.net.HttpURLConnection
import java.net.URL

/*
 * Asks a stream's server for the content type of what it sends.
 */
object ContentTypeDetector {

    class ContentType(val type: String)

    /** The Content-Type header without its parameters; "unsupported" when the server gives none. */
    fun detect(url: String): ContentType {
        val type = try {
            val connection = URL(url).openConnection()
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val header = connection.contentType
            (connection as? HttpURLConnection)?.disconnect()
            header?.substringBefore(';')?.trim()
        } catch (e: Exception) {
            null
        }
        return ContentType(type ?: "unsupported")
    }
}
