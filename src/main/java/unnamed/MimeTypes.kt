/*
 * Groups content types so that callers can test a type with in. streamMimeTypes joins the three
 * direct audio groups and leaves out HLS and the playlist types, which callers check on their own.
 */
package unnamed

/*
 * The content types the app plays as streams and reads as playlists.
 */
object MimeTypes {
    @JvmField
    val MPEG_TYPES = arrayOf("audio/mpeg", "audio/mp3")

    @JvmField
    val OGG_TYPES = arrayOf("audio/ogg", "application/ogg", "audio/opus")

    @JvmField
    val AAC_TYPES = arrayOf("audio/aac", "audio/aacp")

    @JvmField
    val HLS_TYPES = arrayOf("application/vnd.apple.mpegurl", "application/x-mpegurl")

    @JvmField
    val M3U_TYPES = arrayOf("audio/mpegurl", "audio/x-mpegurl")

    @JvmField
    val PLS_TYPES = arrayOf("audio/x-scpls", "application/pls+xml")

    @JvmField
    val streamMimeTypes = MPEG_TYPES + OGG_TYPES + AAC_TYPES
}
