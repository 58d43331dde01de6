/*
 * Works as a two-parameter suspend lambda: invoke casts its arguments, has create build a fresh
 * copy holding the same context and station, and starts that copy through invokeSuspend with a
 * successful Unit result. The copy writes the type found for the station's stream URI into the
 * station. It then passes a StationContentLambda with a matching index to withContext on
 * Dispatchers.Main. The resumed flag, set before that hand-off, sends a later resumption to the
 * branch that only checks the stored result.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.y20k.transistor.core.Station

/*
 * Detects the stream content type of a station, then continues on the main dispatcher.
 */
class StationStreamLambda(
    @JvmField val caseIndex: Byte,
    completion: Continuation<*>?,
    @JvmField val appContext: Context,
    @JvmField val station: Station
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * False in every instance that create builds; it turns true only inside invokeSuspend, just
     * before withContext.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Both branches do the same, and create ignores the scope, so the cast only checks its type.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope?
        val continuation = completion as Continuation<*>?
        when (caseIndex.toInt()) {
            0 -> return (create(continuation, scope) as StationStreamLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(continuation, scope) as StationStreamLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Any index other than 0 becomes 1, so an instance made with index 5 produces a copy with
     * index 1; context and station are passed on as the same references.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        when (caseIndex.toInt()) {
            0 -> return StationStreamLambda(0.toByte(), completion, appContext, station)
            else -> return StationStreamLambda(1.toByte(), completion, appContext, station)
        }
    }

    /**
     * The two bodies differ only in the index passed to StationContentLambda. outcome starts as
     * Unit, which is returned both after a resume and when the dispatch does not suspend.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = Unit
        when (caseIndex.toInt()) {
            0 -> {
                if (resumed) {
                    if (resumed) {
                        // Rethrows any exception the main-dispatcher block failed with; on success
                        // the body ends with Unit.
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    // The station is changed in place before the block is built, so the block,
                    // which gets the same station object, can read the new type.
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    val block = StationContentLambda(0.toByte(), null, appContext, station)
                    // Set before withContext because a suspended call comes back through
                    // invokeSuspend; left false, the detection would run again.
                    this.resumed = true
                    if (withContext(Dispatchers.Main, block, this) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            else -> {
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    val block = StationContentLambda(1.toByte(), null, appContext, station)
                    this.resumed = true
                    if (withContext(Dispatchers.Main, block, this) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
        }
    }
}
