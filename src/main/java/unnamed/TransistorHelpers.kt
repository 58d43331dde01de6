package unnamed

import android.content.Context
import android.net.Uri
import java.net.URL
import org.y20k.transistor.core.Collection
import org.y20k.transistor.core.Station
import org.y20k.transistor.helpers.enqueueDownloads

/** Hands on the items that a finished refresh collected. */
fun interface BatchHandler {
    fun handle(context: Context, items: Array<String>)
}

/*
 * Reads stations from web links and playlists, and finds and updates stations in the collection.
 */
object TransistorHelpers {

    /** Enqueues the downloads of the stations whose uuids it is handed. */
    @JvmField
    val batchHandler = BatchHandler { context, stationUuids -> enqueueDownloads(context, stationUuids) }

    /**
     * The stations behind a web link: a playlist's entries, or one station named name (the link
     * when name is empty) for a link that is itself a stream.
     */
    fun getLinesFromWebLink(link: String, name: String): List<Station> {
        val type = ContentTypeDetector.detect(link).type
        return when {
            type in MimeTypes.M3U_TYPES -> parseM3uLines(URL(link).readText().lines())
            type in MimeTypes.PLS_TYPES -> parsePlsLines(URL(link).readText().lines())
            type in MimeTypes.streamMimeTypes || type in MimeTypes.HLS_TYPES ->
                listOf(Station(name = name.ifEmpty { link }, streamUris = arrayListOf(link), remoteSource = link))
            else -> emptyList()
        }
    }

    fun getContentType(context: Context, uri: Uri): String? = context.contentResolver.getType(uri)

    fun readLines(context: Context, uri: Uri): List<String> =
        context.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readLines() }

    /** An M3U playlist's entries: each URL line, named by the #EXTINF line before it. */
    fun parseM3uLines(lines: List<String>): List<Station> {
        val stations = ArrayList<Station>()
        var title = ""
        for (line in lines.map { it.trim() }) {
            if (line.startsWith("#EXTINF:")) {
                title = line.substringAfter(',', "").trim()
            } else if (line.isNotEmpty() && !line.startsWith("#")) {
                stations.add(Station(name = title.ifEmpty { line }, streamUris = arrayListOf(line)))
                title = ""
            }
        }
        return stations
    }

    /** A PLS playlist's entries: FileN, named by TitleN, in the order of N. */
    fun parsePlsLines(lines: List<String>): List<Station> {
        val files = sortedMapOf<Int, String>()
        val titles = HashMap<Int, String>()
        for (line in lines) {
            val key = line.substringBefore('=').trim().lowercase()
            val value = line.substringAfter('=', "").trim()
            if (key.startsWith("file")) key.removePrefix("file").toIntOrNull()?.let { files[it] = value }
            if (key.startsWith("title")) key.removePrefix("title").toIntOrNull()?.let { titles[it] = value }
        }
        return files.map { (number, url) -> Station(name = titles[number] ?: url, streamUris = arrayListOf(url)) }
    }

    /** The place of the station with this radio-directory uuid, or -1. */
    fun stationPosition(collection: Collection, uuid: String): Int =
        collection.stations.indexOfFirst { it.radioBrowserStationUuid == uuid }

    /** The collection's station with the same radio-directory uuid takes the station's values, keeping its own uuid; the collection is saved. */
    fun updateStation(context: Context, collection: Collection, station: Station) {
        val position = stationPosition(collection, station.radioBrowserStationUuid)
        if (position < 0) return
        collection.stations[position] = station.copy(uuid = collection.stations[position].uuid)
        CollectionHelper.saveCollection(context, collection, true)
    }
}
