package unnamed

import android.content.Context
import org.y20k.transistor.core.Station

/*
 * On the main dispatcher, puts a station whose stream a finished download showed into the
 * collection: index 0 for a station already there, index 1 for a new one. handleStation tells the
 * two apart by the station's uuid.
 */
class StationContentLambda(
    @JvmField val caseIndex: Byte,
    completion: hs?,
    @JvmField val appContext: Context,
    @JvmField val station: Station
) : c22(2, completion), rg0 {

    override fun h(value: Any?, completion: Any?): Any? =
        (k(completion as hs?, value as bt?) as StationContentLambda).n(s92.a)

    override fun k(completion: hs?, value: Any?): hs = StationContentLambda(caseIndex, completion, appContext, station)

    override fun n(result: Any?): Any? {
        o41.F(result)
        CollectionHelper.handleStation(appContext, CollectionOwner.shared, station)
        return s92.a
    }
}
