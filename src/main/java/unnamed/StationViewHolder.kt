package unnamed

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/*
 * A row of a list of stations; stationView shows the station's name.
 */
class StationViewHolder(@JvmField val stationView: TextView) : RecyclerView.ViewHolder(stationView)
