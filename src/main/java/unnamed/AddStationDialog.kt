/*
 * Ties a list of found stations to an Add button. SearchResultAdapter highlights the tapped row
 * and calls pick, which stores the station and enables the positive button; a click through
 * DialogClickListener then calls add. DialogBuilder assembles an AlertDialogImpl from
 * DialogParams, and AlertDialogImpl only captures its positive button in onCreate. The cancel
 * listeners close the dialog without adding anything.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import org.y20k.transistor.MainFragment
import org.y20k.transistor.R
import org.y20k.transistor.core.Station

/*
 * The dialog that offers the stations found behind a link or playlist; kind 5 builds it. A tap
 * picks a station and enables Add, which hands the picked station to the listener.
 */

class AddStationDialog(activity: Activity, stations: List<Station>, private val listener: MainFragment) {
    @JvmField
    var stationSearchResultList: RecyclerView? = null

    @JvmField
    var dialog: Dialog? = null

    /**
     * Null until the first tap, so add before any pick hands nothing to the listener.
     */
    private var pickedStation: Station? = null

    /**
     * Expects dialog to hold an AlertDialogImpl, or the cast fails. Before the dialog is shown its
     * button is still null, and the enable is skipped.
     */
    fun pick(station: Station) {
        pickedStation = station
        (dialog as AlertDialogImpl).controller.positiveButton?.isEnabled = true
    }

    fun add() {
        pickedStation?.let { listener.onAddStationDialog(it) }
    }
}

class SearchResultAdapter(private val addStationDialog: AddStationDialog, private val stations: List<Station>) :
    RecyclerView.Adapter<StationViewHolder>() {

    /**
     * Only the row at this position is drawn highlighted.
     */
    private var pickedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = stations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
        StationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_station, parent, false) as TextView)

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        holder.stationView.text = stations[position].name
        holder.stationView.setBackgroundColor(if (position == pickedPosition) Color.LTGRAY else Color.TRANSPARENT)
        holder.stationView.setOnClickListener {
            val previous = pickedPosition
            // bindingAdapterPosition is read when the tap happens, because the row may have moved
            // since it was bound.
            pickedPosition = holder.bindingAdapterPosition
            // Both rows are redrawn so the highlight moves: tapping row 2 after row 0 rebinds row
            // 0 as transparent and row 2 as light gray.
            notifyItemChanged(previous)
            notifyItemChanged(pickedPosition)
            addStationDialog.pick(stations[pickedPosition])
        }
    }
}

/**
 * A holder of what create hands to the dialog; any field left unset is passed on as null.
 */
class DialogParams(@JvmField val context: Context) {
    @JvmField var title: CharSequence? = null
    @JvmField var view: View? = null
    @JvmField var positiveButtonText: CharSequence? = null
    @JvmField var positiveButtonListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeButtonText: CharSequence? = null
    @JvmField var negativeButtonListener: DialogInterface.OnClickListener? = null
    @JvmField var cancelListener: DialogInterface.OnCancelListener? = null
}

class DialogBuilder(context: Context) {
    @JvmField
    val params = DialogParams(context)

    /**
     * The params are copied when create runs, so changing them afterwards does not reach the
     * dialog.
     */
    fun create(): AlertDialogImpl = AlertDialogImpl(params.context).apply {
        setTitle(params.title)
        setView(params.view)
        setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener)
        setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener)
        setOnCancelListener(params.cancelListener)
    }
}

/** The framework's AlertDialog, with its positive button at hand once it is shown. */
class AlertDialogImpl(context: Context) : AlertDialog(context) {
    @JvmField
    val controller = Controller()

    class Controller {
        @JvmField
        var positiveButton: Button? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AlertDialog.getButton returns the button only once the dialog's view is built, which is
        // why it is read after super.
        controller.positiveButton = getButton(DialogInterface.BUTTON_POSITIVE)
    }
}

/** The Add button. */
class DialogClickListener(private val addStationDialog: AddStationDialog, kind: Byte) : DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed; every click made through this listener calls add.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = addStationDialog.add()
}

class CancelButtonListener : DialogInterface.OnClickListener {
    /**
     * cancel, not dismiss, so the dialog's cancel listener also runs.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}

/** Nothing to undo on cancel: no station was added. */
class DialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = Unit
}

class ListItemAnimator : DefaultItemAnimator()
