package unnamed

import androidx.recyclerview.widget.RecyclerView
import org.y20k.transistor.core.Collection

/*
 * Holds the collection that the main list shows. One owner serves the whole app, so that what a
 * download or a refresh changes reaches the list as well.
 */
class CollectionOwner {

    @JvmField
    val collectionData = CollectionData()

    class CollectionData {
        var collection = Collection()
        var listAdapter: RecyclerView.Adapter<*>? = null

        fun update(collection: Collection) {
            this.collection = collection
            listAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        @JvmField
        val shared = CollectionOwner()
    }
}
