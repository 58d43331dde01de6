package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * On the main dispatcher, tells the main list that a refreshed station changed in place, or moved
 * from its old place to its new one.
 */
class StationPositionLambda(
    @JvmField val task: StationRefreshTask,
    @JvmField val oldPosition: Int,
    @JvmField val newPosition: Int,
    completion: Continuation<*>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as Continuation<*>?, value as CoroutineScope?) as StationPositionLambda).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> = StationPositionLambda(task, oldPosition, newPosition, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val collectionData = CollectionOwner.shared.collectionData
        collectionData.collection = task.collection
        val list = collectionData.listAdapter
        if (list != null && newPosition >= 0) {
            if (oldPosition == newPosition) list.notifyItemChanged(newPosition) else list.notifyItemMoved(oldPosition, newPosition)
        }
        return Unit
    }
}
