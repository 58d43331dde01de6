package unnamed

/*
 * On the main dispatcher, tells the main list that a refreshed station changed in place, or moved
 * from its old place to its new one.
 */
class StationPositionLambda(
    @JvmField val task: StationRefreshTask,
    @JvmField val oldPosition: Int,
    @JvmField val newPosition: Int,
    completion: hs?
) : c22(2, completion), rg0 {

    override fun h(value: Any?, completion: Any?): Any? =
        (k(completion as hs?, value as bt?) as StationPositionLambda).n(s92.a)

    override fun k(completion: hs?, value: Any?): hs = StationPositionLambda(task, oldPosition, newPosition, completion)

    override fun n(result: Any?): Any? {
        o41.F(result)
        val collectionData = CollectionOwner.shared.collectionData
        collectionData.collection = task.collection
        val list = collectionData.listAdapter
        if (list != null && newPosition >= 0) {
            if (oldPosition == newPosition) list.notifyItemChanged(newPosition) else list.notifyItemMoved(oldPosition, newPosition)
        }
        return s92.a
    }
}
