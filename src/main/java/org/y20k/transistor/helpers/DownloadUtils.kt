package org.y20k.transistor.helpers

import android.app.DownloadManager
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.util.Log
import org.y20k.transistor.core.Collection
import org.y20k.transistor.core.Station
import unnamed.CollectionHelper
import unnamed.TransistorHelpers

/*
 * Downloads of stations' sources. A download carries its station's uuid as its description, which
 * is how DownloadFinishedReceiver finds the station again.
 */

lateinit var downloadManager: DownloadManager

/** The collection that finished downloads are checked against. */
lateinit var collection: Collection

fun initDownloadManager(context: Context) {
    downloadManager = context.getSystemService(DownloadManager::class.java)!!
    collection = CollectionHelper.loadCollection(context)
}

/** Enqueues the source of each station with one of these uuids. */
fun enqueueDownloads(context: Context, stationUuids: Array<String>) {
    initDownloadManager(context)
    for (station in collection.stations.filter { it.uuid in stationUuids && it.remoteSource.isNotEmpty() }) {
        downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(station.remoteSource)).setTitle(station.name).setDescription(station.uuid))
    }
}

fun getStationId(downloadManager: DownloadManager, downloadId: Long): String =
    downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)) else ""
    }

fun getMimeType(context: Context, uri: Uri): String? = TransistorHelpers.getContentType(context, uri)

fun containsStation(collection: Collection, stationId: String): Boolean = collection.stations.any { it.uuid == stationId }

/** The station for a downloaded stream: its stream is the link the download came from. */
fun createStation(context: Context, uri: Uri, stationId: String): Station =
    downloadManager.query(DownloadManager.Query().setFilterById(ContentUris.parseId(uri))).use { cursor ->
        cursor.moveToFirst()
        val link = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
        val title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
        Station(uuid = stationId, name = title, streamUris = arrayListOf(link), remoteSource = link)
    }

/** Removes the downloads' entries; failed tells a failed download from a handled one in the log. */
fun removeDownloads(ids: Array<Long>, failed: Boolean) {
    downloadManager.remove(*ids.toLongArray())
    Log.i("DownloadUtils", (if (failed) "Removed failed downloads " else "Removed handled downloads ") + ids.joinToString())
}
