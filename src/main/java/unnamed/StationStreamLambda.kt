package unnamed

import android.content.Context
import org.y20k.transistor.core.Station

/*
 * Detects the stream content type of a station, then continues on the main dispatcher.
 */
class StationStreamLambda(
    @JvmField val caseIndex: Byte,
    completion: hs?,
    @JvmField val appContext: Context,
    @JvmField val station: Station
) : c22(2, completion), rg0 {
    /**
     * Set before the dispatch, so resuming skips detection and dispatch.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Both indexes build a fresh instance with the same fields and run it from the start. The
     * parameter is only type-checked.
     */
    override fun h(value: Any?, completion: Any?): Any? {
        val caseIndex = this.caseIndex
        val unit = s92.a
        val scope = value as bt?
        val continuation = completion as hs?
        when (caseIndex.toInt()) {
            0 -> return (k(continuation, scope) as StationStreamLambda).n(unit)
            else -> return (k(continuation, scope) as StationStreamLambda).n(unit)
        }
    }

    override fun k(completion: hs?, value: Any?): hs {
        val caseIndex = this.caseIndex
        val appContext = this.appContext
        val station = this.station
        when (caseIndex.toInt()) {
            0 -> return StationStreamLambda(0.toByte(), completion, appContext, station)
            else -> return StationStreamLambda(1.toByte(), completion, appContext, station)
        }
    }

    /**
     * The two bodies differ only in the index passed to StationContentLambda. outcome starts as
     * s92.a, which is returned both after a resume and when the dispatch does not suspend.
     */
    override fun n(result: Any?): Any? {
        val caseIndex = this.caseIndex
        var outcome: Any? = s92.a
        val appContext = this.appContext
        val suspended = ct.COROUTINE_SUSPENDED
        val station = this.station
        when (caseIndex.toInt()) {
            0 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        o41.F(result)
                    } else {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    o41.F(result)
                    // Detection runs before the dispatch, so the block receives the station with
                    // streamContent already set.
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    val dispatcher = rw0.a
                    val block = StationContentLambda(0.toByte(), null, appContext, station)
                    this.resumed = true
                    if (ei0.y(dispatcher, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        o41.F(result)
                    } else {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    o41.F(result)
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    val dispatcher = rw0.a
                    val block = StationContentLambda(1.toByte(), null, appContext, station)
                    this.resumed = true
                    if (ei0.y(dispatcher, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
