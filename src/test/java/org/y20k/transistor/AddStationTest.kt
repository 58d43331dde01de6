/*
 * Opens MainActivity under Robolectric with a view intent for a link and checks what the app makes
 * of what that link serves: a playlist's stations listed in the add-station dialog, the picked one
 * saved to the collection and shown in the main list, or a toast and no dialog when nothing
 * playable is found. Each test builds its activity through open, and dialogRows waits for a
 * showing dialog before reading the row texts of its station list. StreamServer serves the files
 * over local HTTP, and TestFiles.put registers content under a content URI.
 */
package org.y20k.transistor

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StreamServer
import unnamed.CollectionHelper

@RunWith(RobolectricTestRunner::class)
class AddStationTest {

    private fun open(link: String) =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    /**
     * The cast assumes the latest dialog is an AlertDialog that holds a station_list view.
     */
    private fun dialogRows(): List<String> {
        waitFor("the add-station dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return rows(dialog.findViewById<RecyclerView>(R.id.station_list)!!).map { it.text.toString() }
    }

    @Test
    fun aStationPickedFromALinkedM3uIsAddedWithItsContentType() {
        StreamServer().use { server ->
            val one = server.serve("/one.mp3", "audio/mpeg", "ID3")
            val two = server.serve("/two.aac", "audio/aac", "ADTS")
            val link = server.serve("/list.m3u", "audio/x-mpegurl", "#EXTM3U\n#EXTINF:-1,First\n$one\n#EXTINF:-1,Second\n$two\n")
            val activity = open(link)
            assertEquals(listOf("First", "Second"), dialogRows())
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val add = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // Add stays disabled until a row is picked, and clicking row 1 picks "Second".
            assertFalse(add.isEnabled)
            rows(dialog.findViewById<RecyclerView>(R.id.station_list)!!)[1].performClick()
            assertTrue(add.isEnabled)
            add.performClick()
            val context = RuntimeEnvironment.getApplication()
            // The save lands after the click returns, so the test waits for the stored collection
            // before reading it. single() also requires that exactly one station was saved.
            waitFor("the station saved") { CollectionHelper.loadCollection(context).stations.isNotEmpty() }
            val saved = CollectionHelper.loadCollection(context).stations.single()
            assertEquals("Second" to two, saved.name to saved.streamUri)
            assertEquals("audio/aac", saved.streamContent)
            val list = find(activity.window.decorView, RecyclerView::class.java)!!
            waitFor("the list showing it") { rows(list).map { it.text.toString() } == listOf("Second") }
        }
    }

    @Test
    fun aPlsPlaylistOpenedFromStorageOffersItsStationsInOrderNamedByTitleOrLink() {
        // Entries are ordered by their number, not their place in the file, so File1 comes first.
        // Entry 1 has Title1 and shows "Alpha", while entry 2 has no title and shows its link.
        TestFiles.put("content://playlists/radio.pls", "audio/x-scpls",
            "[playlist]\nNumberOfEntries=2\nFile2=http://127.0.0.1:9/b\nFile1=http://127.0.0.1:9/a\nTitle1=Alpha\n")
        open("content://playlists/radio.pls")
        assertEquals(listOf("Alpha", "http://127.0.0.1:9/b"), dialogRows())
    }

    @Test
    fun aLinkWithNoStationShowsTheToastAndNoDialog() {
        StreamServer().use { server ->
            open(server.serve("/index.html", "text/html", "<html></html>"))
            waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Station not valid", ShadowToast.getTextOfLatestToast())
            assertNull(ShadowDialog.getLatestDialog())
        }
    }
}
