/*
 * Converts one radio-browser search result into the app's Station model. The fields marked with
 * JsonField carry the result's values, and toStation copies them across, filling every other
 * Station field with a fixed default.
 */
package org.y20k.transistor.search

import java.util.Calendar
import org.y20k.transistor.core.Station
import unnamed.JsonField

/**
 * A station as returned by a radio-browser search
 */

data class RadioBrowserResult(
        @field:JsonField val changeuuid: String,
        @field:JsonField val stationuuid: String,
        @field:JsonField val name: String,
        @field:JsonField val url: String,
        @field:JsonField val url_resolved: String,
        @field:JsonField val homepage: String,
        @field:JsonField val favicon: String,
        @field:JsonField val codec: String,
        @field:JsonField val bitrate: Int) {

    /**
     * Builds a new, unstarred station whose single stream is the resolved URL, selected by stream
     * index 0, while the unresolved url is kept as remoteSource. modificationDate is the time of
     * the call, and changeuuid becomes the remote change token.
     */
    fun toStation(): Station {
        return Station(
                starred = false,
                name = this.name,
                nameManuallySet = false,
                streamUris = arrayListOf(this.url_resolved),
                stream = 0,
                streamContent = "unsupported",
                homepage = this.homepage,
                image = String(),
                smallImage = String(),
                imageColor = -1,
                imageManuallySet = false,
                favicon = this.favicon,
                remoteSource = this.url,
                modificationDate = Calendar.getInstance().time,
                isPlaying = false,
                radioBrowserStationUuid = this.stationuuid,
                mediaStreamEncoding = this.codec,
                mediaStreamBitrate = this.bitrate,
                remoteChangeToken = this.changeuuid)
    }

}
