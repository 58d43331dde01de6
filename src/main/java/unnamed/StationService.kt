package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.y20k.transistor.core.Collection

/*
 * The background service that serves the collection for playback resumption.
 */
class StationService : Service() {

    @JvmField
    var collection = Collection()

    private var collectionLoaded = false

    /** Resumption requests that came before the collection was loaded. */
    private val pendingResumptions = ArrayList<SettableFuture<MediaSession.MediaItemsWithStartPosition>>()

    override fun onCreate() {
        super.onCreate()
        CoroutineScope(Dispatchers.Main).launch(block = StationActionContinuation(this, this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /** Answers the requests to resume that waited for the collection. */
    fun onCollectionLoaded() {
        collectionLoaded = true
        pendingResumptions.forEach { resume(it) }
        pendingResumptions.clear()
    }

    /** The stations to resume playback with, and the place to start from. */
    fun onPlaybackResumption(): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        val result = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()
        if (collectionLoaded) resume(result) else pendingResumptions.add(result)
        return result
    }

    private fun resume(result: SettableFuture<MediaSession.MediaItemsWithStartPosition>) {
        CoroutineScope(Dispatchers.Main).launch(block = StationActionContinuation(this, result, null, 0) as suspend CoroutineScope.() -> Unit)
    }
}
