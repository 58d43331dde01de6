/*
 * Shows the shared collection's stations in a list built in code, and starts the background work
 * that opening a link, picking a station or binding a row needs. onCreate loads the stored
 * collection into the shared CollectionOwner before any view exists; onCreateView then registers
 * its adapter on that owner, so later updates redraw this list. Every piece of work is launched on
 * a new scope that is not tied to the fragment's lifecycle.
 */
package org.y20k.transistor

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.y20k.transistor.core.Station
import unnamed.CollectionHelper
import unnamed.CollectionOwner
import unnamed.ShortcutData
import unnamed.StationActionContinuation
import unnamed.StationViewHolder
import unnamed.TransistorSuspendLambda

/*
 * The list of the collection's stations. A web link or playlist that the app was opened with goes
 * to caseIndex 7; the station picked from it goes to caseIndex 8. A long press on a row pins the
 * station's shortcut (kind 8).
 */
class MainFragment : Fragment() {

    @JvmField
    val TAG: String = MainFragment::class.java.simpleName

    @JvmField
    val stationData: CollectionOwner = CollectionOwner.shared

    /**
     * Throws when the fragment is detached, so callers here get a non-null context or fail at
     * once.
     */
    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here, before onCreateView, means the new adapter's first count already sees the
        // stored stations.
        stationData.collectionData.update(CollectionHelper.loadCollection(requireContext()))
        val intent = activity.intent
        val uri = intent.data
        // Only a VIEW intent with data counts as an opened link; a launcher start or a pinned
        // shortcut arrives as ACTION_MAIN and skips this.
        if (intent.action == Intent.ACTION_VIEW && uri != null) {
            CoroutineScope(Dispatchers.IO).launch(block = TransistorSuspendLambda(uri, this, null, 7) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = StationAdapter()
        // Registering the adapter on the shared owner lets update and StationPositionLambda redraw
        // this list when their results arrive.
        stationData.collectionData.listAdapter = list.adapter
        return list
    }

    /** The station picked in the add-station dialog: its stream's type is detected, then it is added. */
    fun onAddStationDialog(station: Station) {
        CoroutineScope(Dispatchers.IO).launch(block = TransistorSuspendLambda(station, this, null, 8) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The shortcut's intent reopens MainActivity with the station's uuid as an extra. The
     * station's name serves as both the short and the long label, and no icon or extras are set.
     */
    private fun pinShortcut(station: Station) {
        val context = requireContext()
        val intent = Intent(context, MainActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .putExtra(MainActivity.EXTRA_STATION_UUID, station.uuid)
        val shortcut = ShortcutData(context, station.uuid, station.name, station.name, arrayOf(intent), null, null)
        CoroutineScope(Dispatchers.Main).launch(block = StationActionContinuation(context, shortcut, null, 8) as suspend CoroutineScope.() -> Unit)
    }

    private inner class StationAdapter : RecyclerView.Adapter<StationViewHolder>() {

        /**
         * The count is read from the shared collection on every call, so it follows whatever
         * update or StationPositionLambda stored last.
         */
        override fun getItemCount(): Int = stationData.collectionData.collection.stations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
            StationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_station, parent, false) as TextView)

        /** The row waits disabled until its stream's server answers with a type the app plays (caseIndex 4). */
        override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
            val station = stationData.collectionData.collection.stations[position]
            holder.stationView.text = station.name
            holder.stationView.isEnabled = false
            // Returning true consumes the long press.
            holder.stationView.setOnLongClickListener {
                pinShortcut(station)
                true
            }
            // A check is launched on every bind, including each rebind after notifyDataSetChanged.
            // It looks only at streamUri, the stream at index stream of streamUris.
            CoroutineScope(Dispatchers.IO).launch(block = TransistorSuspendLambda(station.streamUri, holder, null, 4) as suspend CoroutineScope.() -> Unit)
        }
    }
}
