/*
 * Shared test helpers. waitFor polls a condition while draining the main looper, up to a fixed
 * limit. station builds a Station whose uuid defaults to its name, rows forces a layout and
 * returns the row views, and find searches a view tree depth first. TestFiles is a content
 * provider backed by a static map, which put fills and registers with Robolectric.
 */
package org.y20k.transistor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.y20k.transistor.core.Station

/** Runs the main looper until condition holds: the app's lambdas hop between IO threads and it. */
fun waitFor(what: String, condition: () -> Boolean) {
    // Each pass idles the looper, tests the condition, then sleeps 10 ms; the condition is tested
    // before the deadline, so one that turns true on the last pass still passes.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}

fun station(name: String, stream: String, uuid: String = name) = Station(uuid = uuid, name = name, streamUris = arrayListOf(stream))

/** The rows a list shows, top to bottom. */
fun rows(list: RecyclerView): List<TextView> {
    // Views get no size until measured, so a fixed exact 1080 by 1920 layout is forced; only rows
    // laid out in that area become children, and each must be a TextView or the cast fails.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) as TextView }
}

fun <T : View> find(root: View, type: Class<T>): T? {
    if (type.isInstance(root)) return type.cast(root)
    // Children are searched in order, so the first match depth first is returned.
    if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
    return null
}

/** Stands in for the system's content providers (files opened with the app, finished downloads). */
class TestFiles : android.content.ContentProvider() {
    override fun onCreate() = true
    /**
     * Returns the stored content type, or null for a URI never put.
     */
    override fun getType(uri: android.net.Uri): String? = files[uri.toString()]?.first
    override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        /**
         * Keyed by the full URI string, each value is the content type paired with the text; the
         * map is static, so entries stay between tests in the same process.
         */
        val files = HashMap<String, Pair<String, String>>()

        /** Serves text under uri with its content type. */
        fun put(uri: String, type: String, text: String) {
            files[uri] = type to text
            // A provider is set up for the URI's authority, and each open of the URI gets a fresh
            // stream of the text.
            org.robolectric.Robolectric.setupContentProvider(TestFiles::class.java, android.net.Uri.parse(uri).authority)
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().contentResolver)
                .registerInputStreamSupplier(android.net.Uri.parse(uri)) { text.byteInputStream() }
        }
    }
}
