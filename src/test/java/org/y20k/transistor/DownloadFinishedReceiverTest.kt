/*
 * Tests DownloadFinishedReceiver against Robolectric's DownloadManager shadow. download saves
 * station s1 with a remote source and enqueues it through enqueueDownloads. It then reads the new
 * entry's id, sets that request's status on the shadow, and registers the downloaded file's
 * content with TestFiles. finish broadcasts ACTION_DOWNLOAD_COMPLETE for the id and waits until
 * the shadow no longer holds the request, which marks the receiver as done. Each test then checks
 * the toast or the saved collection.
 */
package org.y20k.transistor

import android.app.DownloadManager
import android.content.ContextWrapper
import android.content.Intent
import android.database.Cursor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.y20k.transistor.core.Collection
import org.y20k.transistor.core.Station
import org.y20k.transistor.helpers.DownloadFinishedReceiver
import org.y20k.transistor.helpers.enqueueDownloads
import stubs.StreamServer
import unnamed.CollectionHelper

@RunWith(RobolectricTestRunner::class)
class DownloadFinishedReceiverTest {

    private val context = RuntimeEnvironment.getApplication()
    private val downloadManager = context.getSystemService(DownloadManager::class.java)!!
    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own server, which
     * stopServer closes. The source is served at construction, so its URI is known before any
     * station is saved.
     */
    private val server = StreamServer()
    private val source = server.serve("/source", "audio/mpeg", "ID3")

    @After
    fun stopServer() = server.close()

    private fun save(vararg stations: Station) = CollectionHelper.saveCollection(context, Collection(arrayListOf(*stations)), false)

    private fun stations() = CollectionHelper.loadCollection(context).stations

    /** Enqueues the download of station s1's source through the app, and lets it end with status. */
    private fun download(status: Int, type: String, content: String): Long {
        save(Station(uuid = "s1", name = "One", streamUris = arrayListOf("http://127.0.0.1:9/old"), remoteSource = source))
        enqueueDownloads(context, arrayOf("s1"))
        // download runs once per test, so the first row of an unfiltered query is the entry just
        // enqueued.
        val id = downloadManager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        // The outer shadowOf wraps the request that the manager's shadow holds, and its status
        // decides how the receiver treats the download.
        shadowOf(shadowOf(downloadManager).getRequest(id)).status = status
        // Content is registered only when the manager reports a URI for the downloaded file.
        downloadManager.getUriForDownloadedFile(id)?.let { TestFiles.put(it.toString(), type, content) }
        return id
    }

    private fun finish(id: Long) {
        // setPackage limits the broadcast to the app's own package.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitFor("the entry removed") { shadowOf(downloadManager).getRequest(id) == null }
    }

    @Test
    fun aFailedDownloadIsReportedAndRemoved() {
        finish(download(DownloadManager.STATUS_FAILED, "", ""))
        assertEquals("Download failed: One (0)", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedDownloadClosesTheCursorsItQueries() {
        val id = download(DownloadManager.STATUS_FAILED, "", "")
        val cursors = mutableListOf<Cursor>()
        // Forwards the three calls to the real manager and records every cursor that query
        // returns. wrapped hands this manager out for DOWNLOAD_SERVICE only.
        val recording = object : DownloadManager(context) {
            override fun query(query: Query) = downloadManager.query(query).also { cursors += it }
            override fun getUriForDownloadedFile(id: Long) = downloadManager.getUriForDownloadedFile(id)
            override fun remove(vararg ids: Long) = downloadManager.remove(*ids)
        }
        val wrapped = object : ContextWrapper(context) {
            override fun getSystemService(name: String): Any? = if (name == DOWNLOAD_SERVICE) recording else super.getSystemService(name)
        }
        // onReceive is called directly, so the cursors can be checked as soon as it returns: a
        // failure makes two queries, and both must be closed.
        DownloadFinishedReceiver().onReceive(wrapped, Intent().putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        assertEquals(2, cursors.size)
        assertTrue(cursors.all { it.isClosed })
    }

    @Test
    fun anAudioFileForANewStationAddsIt() {
        val id = download(DownloadManager.STATUS_SUCCESSFUL, "audio/mpeg", "ID3")
        // Emptying the collection after enqueuing means the finished download finds no s1, so the
        // receiver must add it with uuid s1 and the source as its stream.
        save()
        finish(id)
        waitFor("the station added") { stations().size == 1 }
        assertEquals(listOf(Triple("s1", source, "audio/mpeg")), stations().map { Triple(it.uuid, it.streamUri, it.streamContent) })
    }

    @Test
    fun anAudioFileForAStationInTheCollectionUpdatesIt() {
        // s1 is still in the collection, so its stream changes from the old link to the source
        // while its name stays "One".
        finish(download(DownloadManager.STATUS_SUCCESSFUL, "audio/mpeg", "ID3"))
        waitFor("the station updated") { stations()[0].streamUri == source }
        assertEquals(listOf("One" to "audio/mpeg"), stations().map { it.name to it.streamContent })
    }

    @Test
    fun anM3uPlaylistPutsItsStationIntoTheCollection() {
        val stream = server.serve("/fresh.ogg", "audio/ogg", "OggS")
        // The playlist's single entry replaces the stream of s1, and the content type comes from
        // the stream the entry points to.
        finish(download(DownloadManager.STATUS_SUCCESSFUL, "audio/x-mpegurl", "#EXTM3U\n#EXTINF:-1,Fresh\n$stream\n"))
        waitFor("the playlist's stream in place") { stations()[0].streamUri == stream }
        assertEquals(listOf("s1" to "audio/ogg"), stations().map { it.uuid to it.streamContent })
    }

    @Test
    fun aTypeInNoListIsOnlyRemoved() {
        finish(download(DownloadManager.STATUS_SUCCESSFUL, "text/html", "<html></html>"))
        // Nothing changes that could be waited for, so a fixed pause gives the receiver time
        // before the check that the old link is unchanged.
        Thread.sleep(300)
        waitFor("settled") { true }
        assertEquals(listOf("http://127.0.0.1:9/old"), stations().map { it.streamUri })
    }
}
