package unnamed

import android.content.Context
import android.net.Uri
import org.y20k.transistor.helpers.collection
import org.y20k.transistor.helpers.containsStation
import org.y20k.transistor.helpers.getMimeType

/*
 * Reads a downloaded playlist, M3U or PLS, and puts its first station into the collection for the
 * station the download was for, as StationStreamLambda does for a downloaded stream.
 */
class DownloadFileLambda(
    @JvmField val stationId: String,
    @JvmField val appContext: Context,
    @JvmField val uriString: String,
    completion: hs?,
    @JvmField val caseIndex: Byte
) : c22(2, completion), rg0 {

    /** Set before the dispatch, so resuming skips reading and dispatch. */
    @JvmField
    var resumed: Boolean = false

    override fun h(value: Any?, completion: Any?): Any? =
        (k(completion as hs?, value as bt?) as DownloadFileLambda).n(s92.a)

    override fun k(completion: hs?, value: Any?): hs = DownloadFileLambda(stationId, appContext, uriString, completion, caseIndex)

    override fun n(result: Any?): Any? {
        o41.F(result)
        if (resumed) {
            return s92.a
        }
        val uri = Uri.parse(uriString)
        val lines = TransistorHelpers.readLines(appContext, uri)
        val stations = if (p9.P(MimeTypes.playlistMimeTypes, getMimeType(appContext, uri))) {
            TransistorHelpers.parseM3uLines(lines)
        } else {
            TransistorHelpers.parsePlsLines(lines)
        }
        if (stations.isEmpty()) {
            return s92.a
        }
        val station = stations[0].copy(uuid = stationId)
        station.streamContent = ContentTypeDetector.detect(station.streamUri).type
        val index = if (containsStation(collection, stationId)) 0 else 1
        this.resumed = true
        return if (ei0.y(rw0.a, StationContentLambda(index.toByte(), null, appContext, station), this) === ct.COROUTINE_SUSPENDED) ct.COROUTINE_SUSPENDED else s92.a
    }
}
