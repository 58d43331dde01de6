package unnamed

import android.app.Activity
import org.y20k.transistor.core.Collection

/*
 * On the main dispatcher, marks the station with the given uuid as the one playing and saves the
 * collection, so that playback resumes from it.
 */
class CollectionUpdateLambda(
    @JvmField val activity: Activity,
    @JvmField val collection: Collection,
    @JvmField val stationUuid: String,
    completion: hs?,
    @JvmField val caseIndex: Byte
) : c22(2, completion), rg0 {

    override fun h(value: Any?, completion: Any?): Any? =
        (k(completion as hs?, value as bt?) as CollectionUpdateLambda).n(s92.a)

    override fun k(completion: hs?, value: Any?): hs = CollectionUpdateLambda(activity, collection, stationUuid, completion, caseIndex)

    override fun n(result: Any?): Any? {
        o41.F(result)
        collection.stations.forEach { it.isPlaying = it.uuid == stationUuid }
        CollectionHelper.saveCollection(activity, collection, false)
        return s92.a
    }
}
