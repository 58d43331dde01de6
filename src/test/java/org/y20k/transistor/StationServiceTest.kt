/*
 * Tests StationService's playback resumption. Each test saves stations A, B and C with at most one
 * marked playing, builds the service, calls onPlaybackResumption and reads the media ids and start
 * index from the finished future. The last test first opens MainActivity with a station's uuid as
 * an extra and waits until that station is stored as playing.
 */
package org.y20k.transistor

import android.content.Intent
import androidx.media3.common.C
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.y20k.transistor.core.Collection
import unnamed.CollectionHelper
import unnamed.StationService

@RunWith(RobolectricTestRunner::class)
class StationServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The uuid defaults to the name, so media ids are "A", "B", "C"; a playing value of -1 matches
     * no index and marks none.
     */
    private fun save(playing: Int) = CollectionHelper.saveCollection(context, Collection(arrayListOf(
        station("A", "http://127.0.0.1:9/a"), station("B", "http://127.0.0.1:9/b"), station("C", "http://127.0.0.1:9/c"))
        .onEachIndexed { index, station -> station.isPlaying = index == playing }), false)

    /** Starts the service and asks it to resume playback: the items' ids and the start index. */
    private fun resume(): Pair<List<String>, Int> {
        val service = Robolectric.buildService(StationService::class.java).create().get()
        // The answer is a future that may complete only after main-thread work, so waitFor drains
        // the looper until it is done.
        val answer = service.onPlaybackResumption()
        waitFor("the answer") { answer.isDone }
        val items = answer.get()
        // Every answer must leave the start position unset.
        assertEquals(C.TIME_UNSET, items.startPositionMs)
        return items.mediaItems.map { it.mediaId } to items.startIndex
    }

    @Test
    fun resumptionAnswersAllStationsFromThePlayingOne() {
        save(playing = 1)
        assertEquals(listOf("A", "B", "C") to 1, resume())
    }

    @Test
    fun withNoStationToResumeFromTheAnswerIsEmpty() {
        save(playing = -1)
        // With no station marked playing the answer holds no items and a start index of -1.
        assertEquals(emptyList<String>() to -1, resume())
    }

    @Test
    fun openedWithAStationsIdMainActivityMakesItTheStartIndex() {
        save(playing = 0)
        // "C" is the uuid of the third station, so the expected start index is 2.
        Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_STATION_UUID, "C")).setup()
        waitFor("C saved as playing") { CollectionHelper.loadCollection(context).stations[2].isPlaying }
        assertEquals(listOf("A", "B", "C") to 2, resume())
    }
}
