/*
 * Tests that a station is refreshed from a directory result. The refresh is started by launching
 * TransistorSuspendLambda with caseIndex 13 on an IO coroutine, then waiting for its job while the
 * main looper is drained. One test checks that the stored station takes the directory's values but
 * keeps its own uuid and its place, and that the shown list follows. The other checks that a
 * task's download request is made only by its last refresh.
 */
package org.y20k.transistor

import android.app.DownloadManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.y20k.transistor.core.Collection
import org.y20k.transistor.core.Station
import org.y20k.transistor.search.RadioBrowserResult
import stubs.StreamServer
import unnamed.CollectionHelper
import unnamed.StationRefreshTask
import unnamed.TransistorSuspendLambda

@RunWith(RobolectricTestRunner::class)
class RefreshStationTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun result(uuid: String, name: String, stream: String) =
        RadioBrowserResult("change-1", uuid, name, "http://127.0.0.1:9/$name.pls", stream, "", "", "MP3", 128)

    /** Runs caseIndex 13 as the app launches it, to its end. */
    private fun refresh(task: StationRefreshTask, result: RadioBrowserResult) {
        // The cast lets launch run the lambda as its block; the returned Job is what waitFor
        // polls.
        val job = CoroutineScope(Dispatchers.IO).launch(block = TransistorSuspendLambda(arrayOf(result), task, null, 13) as suspend CoroutineScope.() -> Unit)
        waitFor("the refresh") { job.isCompleted }
    }

    @Test
    fun aStationTakesTheDirectorysValuesInItsPlace() {
        StreamServer().use { server ->
            val stream = server.serve("/new.mp3", "audio/mpeg", "ID3")
            // Its radioBrowserStationUuid "rb-2" matches the result's, while its own uuid "own"
            // must survive the refresh.
            val old = Station(uuid = "own", name = "Old", streamUris = arrayListOf("http://127.0.0.1:9/old"), radioBrowserStationUuid = "rb-2")
            val collection = Collection(arrayListOf(station("First", "http://127.0.0.1:9/1"), old, station("Third", "http://127.0.0.1:9/3")))
            CollectionHelper.saveCollection(context, collection, false)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val list = find(activity.window.decorView, RecyclerView::class.java)!!
            refresh(StationRefreshTask(context, collection, 1), result("rb-2", "New", stream))
            // Loading again reads what was stored, so the assertion checks persisted values, not
            // the in-memory collection.
            val saved = CollectionHelper.loadCollection(context).stations[1]
            // The uuid stays "own" while name, stream, directory uuid and remote source come from
            // the result; "audio/mpeg" comes from the served stream's header.
            assertEquals(listOf("own", "New", stream, "audio/mpeg", "rb-2", "http://127.0.0.1:9/New.pls"),
                listOf(saved.uuid, saved.name, saved.streamUri, saved.streamContent, saved.radioBrowserStationUuid, saved.remoteSource))
            // The middle row changes in place and the other two keep their order.
            assertEquals(listOf("First", "New", "Third"), rows(list).map { it.text.toString() })
        }
    }

    @Test
    fun onlyTheLastRefreshOfATaskHandsItsItemsOn() {
        val station = Station(uuid = "own", name = "Old", streamUris = arrayListOf("http://127.0.0.1:9/old"),
            radioBrowserStationUuid = "rb-1", remoteSource = "http://127.0.0.1:9/old.m3u")
        val collection = Collection(arrayListOf(station))
        CollectionHelper.saveCollection(context, collection, false)
        // Built with 2 and with the station's uuid pending: the first refresh makes no download
        // request and the second makes exactly one.
        val task = StationRefreshTask(context, collection, 2)
        task.pendingItems.add("own")
        // The shadow counts the requests enqueued with the DownloadManager.
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        refresh(task, result("rb-1", "Once", "http://127.0.0.1:9/once"))
        assertEquals(0, downloads.requestCount)
        refresh(task, result("rb-1", "Twice", "http://127.0.0.1:9/twice"))
        assertEquals(1, downloads.requestCount)
    }
}
