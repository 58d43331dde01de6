package org.y20k.transistor

import android.content.Intent
import android.net.Uri
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.y20k.transistor.core.Collection
import unnamed.CollectionHelper

/**
 * Starts the app under Robolectric, as the README's start command does, and prints what its
 * screen shows. Robolectric gives each run fresh app storage, so the run first saves the
 * collection that a user's earlier session would have left (-Dstations=name=url,...). -Dlink=URL
 * opens the app with a web link, as a browser would.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val stations = System.getProperty("stations", "Radio Eins=http://127.0.0.1:9/radioeins,Deutschlandfunk=http://127.0.0.1:9/dlf")
        CollectionHelper.saveCollection(RuntimeEnvironment.getApplication(), Collection(stations.split(',').filter { it.isNotBlank() }
            .mapTo(ArrayList()) { station(it.substringBefore('='), it.substringAfter('=')) }), false)
        val link = System.getProperty("link")
        val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Thread.sleep(2000)
        waitFor("the screen") { true }
        println("== MainActivity: the collection")
        rows(find(activity.window.decorView, RecyclerView::class.java)!!).forEach { println("  ${it.text} (${if (it.isEnabled) "plays" else "waiting or not playable"})") }
        ShadowDialog.getLatestDialog()?.let { dialog ->
            println("== dialog: ${shadowOf(dialog as AlertDialog).title}")
            rows(dialog.findViewById<RecyclerView>(R.id.station_list)!!).forEach { println("  ${it.text}") }
        }
    }
}
