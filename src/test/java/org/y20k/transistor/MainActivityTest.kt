/*
 * Robolectric tests that save a collection of stations, launch MainActivity and read back the rows
 * its RecyclerView lays out. The collection is always saved before the activity is built, because
 * the list is filled from what is stored. The second test serves an audio file and an HTML page
 * from a local StreamServer, adds a third URL that no server answers, and waits for the stream
 * check to enable only the audio row.
 */
package org.y20k.transistor

import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.y20k.transistor.core.Collection
import stubs.StreamServer
import unnamed.CollectionHelper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Setup runs the activity through create, start and resume, so the list is already filled when
     * it returns; the !! fails the test if the view tree holds no RecyclerView.
     */
    private fun start(vararg stations: org.y20k.transistor.core.Station): RecyclerView {
        CollectionHelper.saveCollection(RuntimeEnvironment.getApplication(), Collection(arrayListOf(*stations)), false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return find(activity.window.decorView, RecyclerView::class.java)!!
    }

    @Test
    fun startShowsTheSavedCollectionInOrder() {
        val list = start(station("Radio Eins", "http://127.0.0.1:9/one"), station("Deutschlandfunk", "http://127.0.0.1:9/two"))
        assertEquals(listOf("Radio Eins", "Deutschlandfunk"), rows(list).map { it.text.toString() })
    }

    @Test
    fun streamCheckEnablesOnlyARowWhoseServerSendsAudio() {
        StreamServer().use { server ->
            val audio = server.serve("/live.mp3", "Audio/MPEG", "ID3")
            val page = server.serve("/index.html", "text/html; charset=utf-8", "<html></html>")
            // Rows follow this order: Page at 0, Audio at 1, Gone at 2; "Gone" points at a
            // loopback port with no StreamServer behind it.
            val list = start(station("Page", page), station("Audio", audio), station("Gone", "http://127.0.0.1:9/gone"))
            waitFor("the audio row enabled") { rows(list)[1].isEnabled }
            // The server sends "Audio/MPEG", but the tag must read "audio/mpeg", so the stored
            // content type has to be lower case.
            assertEquals("audio/mpeg", rows(list)[1].getTag(R.id.station_stream_content_type))
            // The sleep gives the other two checks time to finish; the always-true waitFor then
            // idles the main looper once so their results reach the rows.
            Thread.sleep(300)
            waitFor("settled") { true }
            assertEquals(listOf(false, false), listOf(rows(list)[0].isEnabled, rows(list)[2].isEnabled))
            assertTrue(rows(list)[0].getTag(R.id.station_stream_content_type) == null)
        }
    }
}
