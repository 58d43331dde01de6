package unnamed

import android.content.Context
import android.net.Uri
import org.y20k.transistor.helpers.collection
import org.y20k.transistor.helpers.containsStation
import org.y20k.transistor.helpers.getMimeType

/*
 * Reads a downloaded playlist, M3U or PLS, and hands its first station, under the uuid of the
 * station the download was for, to StationStreamLambda, which puts it into the collection as it
 * does for a downloaded stream.
 */
class DownloadFileLambda(
    @JvmField val stationId: String,
    @JvmField val appContext: Context,
    @JvmField val uriString: String,
    completion: hs?,
    @JvmField val caseIndex: Byte
) : c22(2, completion), rg0 {

    override fun h(value: Any?, completion: Any?): Any? =
        (k(completion as hs?, value as bt?) as DownloadFileLambda).n(s92.a)

    override fun k(completion: hs?, value: Any?): hs = DownloadFileLambda(stationId, appContext, uriString, completion, caseIndex)

    override fun n(result: Any?): Any? {
        o41.F(result)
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
        val index = if (containsStation(collection, stationId)) 0 else 1
        CoroutineLauncher.launch(ScopeFactory.create(IoDispatcher.instance), null, null,
            StationStreamLambda(index.toByte(), null, appContext, stations[0].copy(uuid = stationId)), 3)
        return s92.a
    }
}
