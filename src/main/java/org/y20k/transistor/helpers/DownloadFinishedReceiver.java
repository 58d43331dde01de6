/*
 * Handles the system broadcast sent when a DownloadManager download completes, and routes the
 * result by outcome and MIME type. A failed download is reported in a toast and the log, then
 * removed. A stream or HLS file becomes a Station and is handed to a background coroutine on the
 * IO dispatcher. Which lambda case runs depends on whether the collection already holds the
 * station's id. M3U and PLS playlists are passed to a download-file coroutine. Every path ends
 * with a removeDownloads call.
 */
package org.y20k.transistor.helpers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import org.y20k.transistor.R;
import org.y20k.transistor.core.Station;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.DownloadFileLambda;
import unnamed.MimeTypes;
import unnamed.StationStreamLambda;

public final class DownloadFinishedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // When the intent carries no download id, -1 is used, and DownloadManager resolves no file
        // for it, so that case takes the failure branch.
        final long downloadId = intent.getLongExtra("extra_download_id", -1L);
        // The shared DownloadUtilsKt.downloadManager is read right after this call, so
        // initialization must come first.
        DownloadUtilsKt.initDownloadManager(context);
        // A null URI means the download produced no usable file, so the failure branch below runs.
        final Uri uri = DownloadUtilsKt.downloadManager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            // The download failed: report its title and the failure reason
            DownloadManager downloadManager = DownloadUtilsKt.downloadManager;
            // If the query finds no row, the empty title stays. The error code stays -1 unless the
            // status is STATUS_FAILED, so a toast can read "(-1)".
            String title = "";
            Cursor titleCursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            int errorCode = -1;
            if (titleCursor.getCount() > 0) {
                titleCursor.moveToFirst();
                title = titleCursor.getString(titleCursor.getColumnIndex("title"));
            }
            titleCursor.close();
            // A second cursor on the same id reads status and reason. Each cursor is closed before
            // the code moves on.
            Cursor statusCursor = DownloadUtilsKt.downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (statusCursor.getCount() > 0) {
                statusCursor.moveToFirst();
                if (statusCursor.getInt(statusCursor.getColumnIndex("status")) == DownloadManager.STATUS_FAILED) {
                    errorCode = statusCursor.getInt(statusCursor.getColumnIndex("reason"));
                }
            }
            statusCursor.close();
            Toast.makeText(context, context.getString(R.string.toast_message_error_download_error) + ": " + title + " (" + errorCode + ")", Toast.LENGTH_LONG).show();
            Log.w("DownloadFinishedReceiver", "Download not successful: File name = " + title + " Error code = " + errorCode);
            // The failed download is passed with true, unlike the successful paths below, which
            // pass false.
            DownloadUtilsKt.removeDownloads(new Long[]{downloadId}, true);
            return;
        }
        // The station id is looked up from the download itself, so the branches below can tell an
        // update from a new station.
        final String stationId = DownloadUtilsKt.getStationId(DownloadUtilsKt.downloadManager, downloadId);
        String mimeType = DownloadUtilsKt.getMimeType(context, uri);
        // This branch handles stream or HLS types whose station id is already in the collection,
        // and uses lambda case 0.
        if (ArraysKt.contains(MimeTypes.streamMimeTypes, mimeType) || ArraysKt.contains(MimeTypes.HLS_TYPES, mimeType)) {
            if (DownloadUtilsKt.containsStation(DownloadUtilsKt.collection, stationId)) {
                final Station station = DownloadUtilsKt.createStation(context, uri, stationId);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StationStreamLambda((byte) 0, null, context, station));
                DownloadUtilsKt.removeDownloads(new Long[]{downloadId}, false);
                return;
            }
        }
        // This branch handles the same MIME types when the id is not in the collection, and uses
        // lambda case 1. Between them, these two branches cover every stream or HLS download, and
        // both return early.
        if (ArraysKt.contains(MimeTypes.streamMimeTypes, mimeType) || ArraysKt.contains(MimeTypes.HLS_TYPES, mimeType)) {
            if (!DownloadUtilsKt.containsStation(DownloadUtilsKt.collection, stationId)) {
                final Station station = DownloadUtilsKt.createStation(context, uri, stationId);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StationStreamLambda((byte) 1, null, context, station));
                DownloadUtilsKt.removeDownloads(new Long[]{downloadId}, false);
                return;
            }
        }
        // M3U and PLS playlists start the same lambda with case 2. Any other MIME type launches
        // nothing and goes straight to the removal below.
        if (ArraysKt.contains(MimeTypes.M3U_TYPES, mimeType)) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadFileLambda(stationId, context, uri.toString(), null, (byte) 2));
        } else if (ArraysKt.contains(MimeTypes.PLS_TYPES, mimeType)) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadFileLambda(stationId, context, uri.toString(), null, (byte) 2));
        }
        DownloadUtilsKt.removeDownloads(new Long[]{downloadId}, false);
    }
}
