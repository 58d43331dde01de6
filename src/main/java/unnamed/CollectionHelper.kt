package unnamed

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.y20k.transistor.core.Collection
import org.y20k.transistor.core.Station

/*
 * Loads, saves and changes the collection, kept in one file in the app's own storage.
 */
object CollectionHelper {

    private const val COLLECTION_FILE = "collection.bin"

    /** The collection last loaded or saved, the one startIndex looks at. */
    private var collection = Collection()

    @JvmStatic
    fun loadCollection(context: Context): Collection {
        val file = File(context.filesDir, COLLECTION_FILE)
        collection = if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() as Collection } else Collection()
        return collection
    }

    /**
     * Writes a new file and puts it in the old one's place, so that a load never reads half a
     * collection. async: whether the caller runs off the main thread; the write is the same.
     */
    @JvmStatic
    fun saveCollection(context: Context, collection: Collection, async: Boolean) {
        this.collection = collection
        val file = File.createTempFile(COLLECTION_FILE, null, context.filesDir)
        ObjectOutputStream(file.outputStream()).use { it.writeObject(collection) }
        file.renameTo(File(context.filesDir, COLLECTION_FILE))
    }

    /** The place of the station that plays, where playback resumes; -1 when none plays. */
    @JvmStatic
    fun startIndex(): Int = collection.stations.indexOfFirst { it.isPlaying }

    @JvmStatic
    fun buildMediaItems(context: Context, collection: Collection): ArrayList<MediaItem> =
        collection.stations.mapTo(ArrayList()) { station ->
            MediaItem.Builder()
                .setMediaId(station.uuid)
                .setUri(station.streamUri)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(station.name).build())
                .build()
        }

    /**
     * Puts the station into the collection: a station of the same uuid takes its stream, any other
     * is added at the end. Then the collection is saved (kind 3) and shown (kind 4).
     */
    @JvmStatic
    fun handleStation(context: Context, stationData: CollectionOwner, station: Station) {
        val collection = loadCollection(context)
        val position = collection.stations.indexOfFirst { it.uuid == station.uuid }
        if (position < 0) {
            collection.stations.add(station)
        } else {
            collection.stations[position] = collection.stations[position].copy(
                streamUris = station.streamUris, stream = station.stream, streamContent = station.streamContent)
        }
        CoroutineScope(Dispatchers.IO).launch(block = StationActionContinuation(context, collection, null, 3) as suspend CoroutineScope.() -> Unit)
        CoroutineScope(Dispatchers.Main).launch(block = StationActionContinuation(stationData, collection, null, 4) as suspend CoroutineScope.() -> Unit)
    }
}
