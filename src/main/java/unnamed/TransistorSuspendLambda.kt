/*
 * Carries five coroutine bodies that each do some work and then hand a follow-up block to
 * withContext on Dispatchers.Main. They load the collection for a MainActivity, check a URL's
 * detected content type against the supported audio MIME sets, gather station lines from a web
 * link or a local M3U or PLS playlist, detect a Station's content type, or update one station
 * inside a StationRefreshTask. invoke sends each call through create, which builds a fresh
 * instance with subject and argument cast to the body's types, then starts it with a successful
 * Unit result. Only the refresh body does more work after its withContext call, counting down the
 * task's remaining runs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import org.y20k.transistor.MainActivity
import org.y20k.transistor.MainFragment
import org.y20k.transistor.core.Collection
import org.y20k.transistor.core.Station
import org.y20k.transistor.search.RadioBrowserResult
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/*
 * Several suspend lambdas merged into one class; caseIndex selects the body.
 */
class TransistorSuspendLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Set just before the body's single suspending call. When invokeSuspend runs again after a
     * suspension, the set flag skips the work already done and only the stored result is checked.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Copied unchanged by create into every new instance, so one object always runs the same body.
     */
    @JvmField
    val caseIndex: Byte

    /**
     * Each body casts this to its own type. Passing a value of the wrong type for the index fails
     * with ClassCastException in create or invokeSuspend.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var subject: Any?

    constructor(subject: Any?, argument: Any?, completion: Continuation<*>?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        // subject is a var while argument is a val, but no code in this class reassigns subject
        // after the constructor.
        this.subject = subject
        this.argument = argument
    }

    /**
     * Every call builds a fresh instance through create and runs it from the start, so this instance's
     * own state is not changed. The casts only check the parameter's type per body.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        // An index other than 1, 4, 7 or 8 takes the else branch here, in create and in
        // invokeSuspend alike, and so ends up running the station-refresh body.
        when (caseIndex.toInt()) {
            1 -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            7 -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            8 -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            else -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Every body ignores the parameter and copies both captured fields. Every new instance starts
     * with resumed false.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        // Index 1 pairs a MainActivity with a String, 4 a String with a StationViewHolder, 7 a Uri
        // with a MainFragment, 8 a Station with a MainFragment, and any other an array of
        // RadioBrowserResult with a StationRefreshTask. The else branch fixes the copy's index to
        // 13, so an instance built with index 2 yields a copy with index 13.
        when (caseIndex.toInt()) {
            1 -> return TransistorSuspendLambda(subject as MainActivity?, argument as String?, completion, 1.toByte())
            4 -> return TransistorSuspendLambda(subject as String?, argument as StationViewHolder?, completion, 4.toByte())
            7 -> return TransistorSuspendLambda(subject as Uri?, argument as MainFragment?, completion, 7.toByte())
            8 -> return TransistorSuspendLambda(subject as Station?, argument as MainFragment?, completion, 8.toByte())
            else -> return TransistorSuspendLambda(
                subject as Array<RadioBrowserResult>?,
                argument as StationRefreshTask?,
                completion,
                13.toByte()
            )
        }
    }

    /**
     * A body returns COROUTINE_SUSPENDED when its one suspending call suspends. On the next call
     * resumed is true, the stored result passes through getOrThrow first, and the body finishes from
     * after that call.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex.toInt()) {
            1 -> {
                // This cast runs on every entry, resumption included, before the resumed check.
                val activity: Activity = subject as MainActivity
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The collection is loaded from the activity's Application, then passed with
                    // the activity and the String argument to CollectionUpdateLambda with index 0.
                    val collection: Collection = CollectionHelper.loadCollection(activity.application)
                    val block = CollectionUpdateLambda(activity, collection, argument as String, null, 0.toByte())
                    this.resumed = true
                    if (withContext(Dispatchers.Main, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            4 -> {
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val contentType = ContentTypeDetector.detect(subject as String).type
                    // Lower-cased with the default locale, so each lookup below can only match set
                    // entries written in lower case.
                    val lowerType = contentType.lowercase(Locale.getDefault())
                    // The non-short-circuit or evaluates all four lookups; when none holds the
                    // type, no block is dispatched, resumed stays false and the body returns Unit.
                    if ((lowerType in MimeTypes.MPEG_TYPES) or (lowerType in MimeTypes.OGG_TYPES) or
                        (lowerType in MimeTypes.AAC_TYPES) or (lowerType in MimeTypes.HLS_TYPES)
                    ) {
                        // The follow-up gets the lower-cased type, not the string returned by the
                        // detector.
                        val block = StationActionContinuation(argument as StationViewHolder, lowerType, null, 2.toByte())
                        this.resumed = true
                        if (withContext(Dispatchers.Main, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Also the result when no supported type was found.
                return Unit
            }
            7 -> {
                val uri = subject as Uri
                val fragment = argument as MainFragment
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val lines = ArrayList<Any?>()
                    var scheme = uri.scheme
                    // A missing scheme is replaced so the prefix checks below never see null; it
                    // then matches neither branch and lines stays empty.
                    if (scheme == null) {
                        scheme = ""
                    }
                    // The prefix check also accepts https and any other scheme starting with those
                    // four letters.
                    if (scheme.startsWith("http")) {
                        Log.i(fragment.TAG, "Transistor was started to handle a web link.")
                        val link = uri.toString()
                        lines.addAll(TransistorHelpers.getLinesFromWebLink(link, ""))
                    } else if (scheme.startsWith("content")) {
                        Log.i(fragment.TAG, "Transistor was started to handle a local audio playlist.")
                        val context: Context = fragment.requireContext()
                        val playlistLines = ArrayList<Any?>()
                        val contentType = TransistorHelpers.getContentType(context, uri)
                        // A content type in neither the M3U nor the PLS set leaves playlistLines
                        // empty.
                        if (contentType in MimeTypes.M3U_TYPES) {
                            playlistLines.addAll(TransistorHelpers.parseM3uLines(TransistorHelpers.readLines(context, uri)))
                        } else if (contentType in MimeTypes.PLS_TYPES) {
                            playlistLines.addAll(TransistorHelpers.parsePlsLines(TransistorHelpers.readLines(context, uri)))
                        }
                        lines.addAll(playlistLines)
                    }
                    // The block is dispatched even when lines is empty, as for a file scheme or an
                    // unrecognised playlist type.
                    val block = StationActionContinuation(lines, fragment, null, 5.toByte())
                    this.resumed = true
                    if (withContext(Dispatchers.Main, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            8 -> {
                val station = subject as Station
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The station is updated in place, so the MainFragment block receives it
                    // already carrying the detected type.
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    val block = StationActionContinuation(argument as MainFragment, station, null, 6.toByte())
                    this.resumed = true
                    if (withContext(Dispatchers.Main, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                val task = argument as StationRefreshTask
                val pendingItems = task.pendingItems
                // Both are read from the task on every entry, so a resumed run uses the task's
                // list and context as they are at that time.
                val taskContext = task.context
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Only the first search result is used; an empty array throws
                    // ArrayIndexOutOfBoundsException here.
                    val station = (subject as Array<RadioBrowserResult>)[0].toStation()
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    // The station's position is looked up by its radio-browser UUID before and
                    // after updateStation, and StationPositionLambda receives both values.
                    val oldPosition = TransistorHelpers.stationPosition(task.collection, station.radioBrowserStationUuid)
                    val collection = task.collection
                    TransistorHelpers.updateStation(taskContext, collection, station)
                    // collection still refers to the object read from task.collection, so this
                    // puts back the same reference after updateStation has used it.
                    task.collection = collection
                    val newPosition = TransistorHelpers.stationPosition(collection, station.radioBrowserStationUuid)
                    val block = StationPositionLambda(task, oldPosition, newPosition, null)
                    this.resumed = true
                    if (withContext(Dispatchers.Main, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // the last finished update hands the collected items on
                if (--task.remaining == 0 && !pendingItems.isEmpty()) {
                    // Reached once per run, after a non-suspending dispatch or on resumption,
                    // never in the run that suspends, and not when getOrThrow throws. With
                    // remaining at 3, the third run to get here brings it to 0 and, if
                    // pendingItems holds anything, passes it to batchHandler as an array.
                    TransistorHelpers.batchHandler.handle(taskContext, pendingItems.toTypedArray())
                }
                return Unit
            }
        }
    }
}
