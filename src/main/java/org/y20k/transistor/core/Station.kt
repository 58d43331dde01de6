/*
 * A Serializable record of one station, kept in the collection file. Other code changes its val
 * fields through copy(), while streamContent and isPlaying are var and change in place.
 */
package org.y20k.transistor.core

import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * A radio station of the collection. streamUris[stream] is the stream that plays.
 */
data class Station(
        val uuid: String = UUID.randomUUID().toString(),
        val starred: Boolean = false,
        val name: String = String(),
        val nameManuallySet: Boolean = false,
        val streamUris: ArrayList<String> = arrayListOf(),
        val stream: Int = 0,
        var streamContent: String = "unsupported",
        val homepage: String = String(),
        val image: String = String(),
        val smallImage: String = String(),
        val imageColor: Int = -1,
        val imageManuallySet: Boolean = false,
        val favicon: String = String(),
        val remoteSource: String = String(),
        val modificationDate: Date = Date(),
        var isPlaying: Boolean = false,
        val radioBrowserStationUuid: String = String(),
        val mediaStreamEncoding: String = String(),
        val mediaStreamBitrate: Int = 0,
        val remoteChangeToken: String = String()) : Serializable {

    /**
     * Throws IndexOutOfBoundsException when streamUris is empty or stream is past its end, as for
     * a default Station() with no streams.
     */
    val streamUri: String
        get() = streamUris[stream]
}
