package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.y20k.transistor.core.Station

/*
 * On the main dispatcher, puts a station whose stream a finished download showed into the
 * collection: index 0 for a station already there, index 1 for a new one. handleStation tells the
 * two apart by the station's uuid.
 */
class StationContentLambda(
    @JvmField val caseIndex: Byte,
    completion: Continuation<*>?,
    @JvmField val appContext: Context,
    @JvmField val station: Station
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as Continuation<*>?, value as CoroutineScope?) as StationContentLambda).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> = StationContentLambda(caseIndex, completion, appContext, station)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        CollectionHelper.handleStation(appContext, CollectionOwner.shared, station)
        return Unit
    }
}
