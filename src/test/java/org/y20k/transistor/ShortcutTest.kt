/*
 * One Robolectric test that long-presses the first row of MainActivity's list and checks the
 * shortcut that ShortcutManager then holds as pinned. The shortcut's id and label come from the
 * station, and its intent targets MainActivity and carries the station's uuid as an extra. A toast
 * must confirm the shortcut.
 */
package org.y20k.transistor

import android.content.pm.ShortcutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.y20k.transistor.core.Collection
import unnamed.CollectionHelper

@RunWith(RobolectricTestRunner::class)
class ShortcutTest {

    @Test
    fun aLongPressOnARowPinsTheStationsShortcut() {
        val context = RuntimeEnvironment.getApplication()
        // The uuid differs from the name so the assertions can tell the id from the label.
        CollectionHelper.saveCollection(context, Collection(arrayListOf(station("Radio Eins", "http://127.0.0.1:9/one", "uuid-1"))), false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rows(find(activity.window.decorView, RecyclerView::class.java)!!)[0].performLongClick()
        val shortcuts = context.getSystemService(ShortcutManager::class.java)!!
        // Pinning is awaited rather than checked at once, since it can finish only after the main
        // looper runs again.
        waitFor("the pinned shortcut") { shortcuts.pinnedShortcuts.isNotEmpty() }
        // single() fails if more or fewer than one shortcut was pinned.
        val shortcut = shortcuts.pinnedShortcuts.single()
        assertEquals(listOf("uuid-1", "Radio Eins", "uuid-1", MainActivity::class.java.name),
            listOf(shortcut.id, shortcut.shortLabel, shortcut.intent!!.getStringExtra(MainActivity.EXTRA_STATION_UUID), shortcut.intent!!.component!!.className))
        assertEquals("Shortcut created", ShadowToast.getTextOfLatestToast())
    }
}
