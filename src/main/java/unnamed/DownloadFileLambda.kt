package unnamed

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
    completion: Continuation<*>?,
    @JvmField val caseIndex: Byte
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as Continuation<*>?, value as CoroutineScope?) as DownloadFileLambda).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> = DownloadFileLambda(stationId, appContext, uriString, completion, caseIndex)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val uri = Uri.parse(uriString)
        val lines = TransistorHelpers.readLines(appContext, uri)
        val stations = if (getMimeType(appContext, uri) in MimeTypes.M3U_TYPES) {
            TransistorHelpers.parseM3uLines(lines)
        } else {
            TransistorHelpers.parsePlsLines(lines)
        }
        if (stations.isEmpty()) {
            return Unit
        }
        val index = if (containsStation(collection, stationId)) 0 else 1
        CoroutineScope(Dispatchers.IO).launch(
            block = StationStreamLambda(index.toByte(), null, appContext, stations[0].copy(uuid = stationId)) as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
