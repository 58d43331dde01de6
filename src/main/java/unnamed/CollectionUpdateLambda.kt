package unnamed

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.y20k.transistor.core.Collection

/*
 * On the main dispatcher, marks the station with the given uuid as the one playing and saves the
 * collection, so that playback resumes from it.
 */
class CollectionUpdateLambda(
    @JvmField val activity: Activity,
    @JvmField val collection: Collection,
    @JvmField val stationUuid: String,
    completion: Continuation<*>?,
    @JvmField val caseIndex: Byte
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as Continuation<*>?, value as CoroutineScope?) as CollectionUpdateLambda).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> = CollectionUpdateLambda(activity, collection, stationUuid, completion, caseIndex)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        collection.stations.forEach { it.isPlaying = it.uuid == stationUuid }
        CollectionHelper.saveCollection(activity, collection, false)
        return Unit
    }
}
