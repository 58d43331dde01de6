package unnamed

import android.content.Context
import org.y20k.transistor.core.Collection

/*
 * One refresh of stations from a radio directory: remaining counts the refreshes still to finish,
 * and the last one hands pendingItems on.
 */
class StationRefreshTask(val context: Context, var collection: Collection, var remaining: Int) {
    val pendingItems = ArrayList<String>()
}
