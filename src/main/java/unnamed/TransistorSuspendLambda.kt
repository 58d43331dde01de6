package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import org.y20k.transistor.MainActivity
import org.y20k.transistor.MainFragment
import org.y20k.transistor.core.Collection
import org.y20k.transistor.core.Station
import org.y20k.transistor.search.RadioBrowserResult
import java.util.Locale

/*
 * Several suspend lambdas merged into one class; caseIndex selects the body.
 */
class TransistorSuspendLambda : c22, rg0 {
    /**
     * Set just before the body's single suspending call. When n runs again after a suspension, the
     * set flag skips the work already done and only the stored result is checked.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Copied unchanged by k into every new instance, so one object always runs the same body.
     */
    @JvmField
    val caseIndex: Byte

    /**
     * Each body casts this to its own type. Passing a value of the wrong type for the index fails
     * with ClassCastException in k or n.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var correspondingContext: Any?

    constructor(correspondingContext: Any?, argument: Any?, completion: hs?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.correspondingContext = correspondingContext
        this.argument = argument
    }

    /**
     * Leaves correspondingContext null. For bodies 0, 2, 3, 10 and 12, k fills it with the
     * parameter after construction.
     */
    constructor(argument: Any?, completion: hs?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
        this.correspondingContext = null
    }

    /**
     * Every call builds a fresh instance through k and runs it from the start, so this instance's
     * own state is not changed. The casts only check the parameter's type per body, and body 12
     * accepts any value.
     */
    override fun h(value: Any?, completion: Any?): Any? {
        val caseIndex = this.caseIndex
        val unit = s92.a
        when (caseIndex.toInt()) {
            0 -> {
                val channel = value as tk1?
                return (k(completion as hs?, channel) as TransistorSuspendLambda).n(unit)
            }
            1 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            2 -> {
                val channel = value as tk1?
                return (k(completion as hs?, channel) as TransistorSuspendLambda).n(unit)
            }
            3 -> {
                val collector = value as pb0?
                return (k(completion as hs?, collector) as TransistorSuspendLambda).n(unit)
            }
            4 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            5 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            6 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            7 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            8 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            9 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            10 -> {
                val channelScope = value as ti1?
                return (k(completion as hs?, channelScope) as TransistorSuspendLambda).n(unit)
            }
            11 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
            12 -> return (k(completion as hs?, value) as TransistorSuspendLambda).n(unit)
            else -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }
        }
    }

    /**
     * Bodies 0, 2, 3, 10 and 12 store the parameter as correspondingContext. The others ignore it
     * and copy both captured fields. Every new instance starts with resumed false.
     */
    override fun k(completion: hs?, value: Any?): hs {
        val caseIndex = this.caseIndex
        val argument = this.argument
        when (caseIndex.toInt()) {
            0 -> {
                val lambda = TransistorSuspendLambda(argument as ld?, completion, 0.toByte())
                lambda.correspondingContext = value
                return lambda
            }
            1 -> return TransistorSuspendLambda(correspondingContext as MainActivity?, argument as String?, completion, 1.toByte())
            2 -> {
                val lambda = TransistorSuspendLambda(argument as dk?, completion, 2.toByte())
                lambda.correspondingContext = value
                return lambda
            }
            3 -> {
                val lambda = TransistorSuspendLambda(argument as fk?, completion, 3.toByte())
                lambda.correspondingContext = value
                return lambda
            }
            4 -> return TransistorSuspendLambda(correspondingContext as String?, argument as StreamCheckCallback?, completion, 4.toByte())
            5 -> return TransistorSuspendLambda(correspondingContext as rg0?, argument as zi1?, completion, 5.toByte())
            6 -> return TransistorSuspendLambda(correspondingContext as rg0?, argument as vn1?, completion, 6.toByte())
            7 -> return TransistorSuspendLambda(correspondingContext as Uri?, argument as MainFragment?, completion, 7.toByte())
            8 -> return TransistorSuspendLambda(correspondingContext as Station?, argument as MainFragment?, completion, 8.toByte())
            9 -> return TransistorSuspendLambda(correspondingContext as ud1?, argument as tk1?, completion, 9.toByte())
            10 -> {
                val lambda = TransistorSuspendLambda(argument as b72?, completion, 10.toByte())
                lambda.correspondingContext = value
                return lambda
            }
            11 -> return TransistorSuspendLambda(correspondingContext as b72?, argument as bg0?, completion, 11.toByte())
            12 -> {
                val lambda = TransistorSuspendLambda(argument as pb0?, completion, 12.toByte())
                lambda.correspondingContext = value
                return lambda
            }
            else -> return TransistorSuspendLambda(
                correspondingContext as Array<RadioBrowserResult>?,
                argument as StationRefreshTask?,
                completion,
                13.toByte()
            )
        }
    }

    /**
     * A body returns COROUTINE_SUSPENDED when its one suspending call suspends. On the next call
     * resumed is true, the stored result passes through o41.F first, and the body finishes from
     * after that call.
     */
    override fun n(result: Any?): Any? {
        val caseIndex = this.caseIndex
        var outcome: Any? = null
        when (caseIndex.toInt()) {
            0 -> {
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    val channel = correspondingContext as tk1
                    val controller = argument as ld
                    val listener = jd(controller, channel)
                    val tracker = controller.a
                    // Adding and the size check happen under one lock, so of two adds racing here
                    // only one sees a size of 1.
                    synchronized(tracker.c) {
                        // A listener already in the set is not added again and is sent no state.
                        if (tracker.d.add(listener)) {
                            // the first listener starts tracking and receives the initial state
                            if (tracker.d.size == 1) {
                                tracker.e = tracker.a()
                                zv0.e().a(yq.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                                tracker.c()
                            }
                            // Every newly added listener is sent a state at once, derived from
                            // tracker.e.
                            val state: qr = if (controller.e(tracker.e)) pr(controller.d()) else or.a
                            channel.o(state)
                        }
                    }
                    val owner = argument as ld
                    val removal = id(owner, listener, 0.toByte())
                    // Set before the call, so resuming after a suspension does not add the
                    // listener a second time.
                    this.resumed = true
                    if (bn.a(channel, removal, this) === suspended) {
                        return suspended
                    }
                }
                outcome = s92.a
                return outcome
            }
            1 -> {
                val activity: Activity = correspondingContext as MainActivity
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    val application: Application = activity.application
                    // Loaded before dispatching, so the block receives a ready collection together
                    // with the string argument.
                    val collection: Collection = TransistorHelpers.loadCollection(application)
                    val dispatcher = rw0.a
                    val block = CollectionUpdateLambda(activity, collection, argument as String, null, 0.toByte())
                    this.resumed = true
                    if (ei0.y(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                outcome = s92.a
                return outcome
            }
            2 -> {
                val channel = correspondingContext as tk1?
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    val source = argument as dk
                    // The value stays in the local channel. Clearing the field drops this
                    // instance's own reference to it while the call runs.
                    this.correspondingContext = null
                    this.resumed = true
                    if (source.c(channel, this) === suspended) {
                        return suspended
                    }
                }
                outcome = s92.a
                return outcome
            }
            3 -> {
                val unit = s92.a
                val collector = correspondingContext as pb0?
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    val flow = argument as fk
                    this.correspondingContext = null
                    this.resumed = true
                    val emitted = flow.j.a(collector, this)
                    // Any result other than COROUTINE_SUSPENDED counts as done; only the marker
                    // returns early.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }
            4 -> {
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    val contentType = ContentTypeDetector.detect(correspondingContext as String).type
                    val locale = Locale.getDefault()
                    // Matching uses the type lowercased with the default locale, and the callback
                    // receives that lowercased form.
                    val lowerType = contentType.lowercase(locale)
                    // Only the MPEG, OGG, AAC and HLS lists lead to the callback; any other type
                    // ends the body without calling it. The non-short-circuit or checks all four
                    // lists every time.
                    if (p9.P(MimeTypes.MPEG_TYPES, lowerType) or p9.P(MimeTypes.OGG_TYPES, lowerType) or
                        p9.P(MimeTypes.AAC_TYPES, lowerType) or p9.P(MimeTypes.HLS_TYPES, lowerType)
                    ) {
                        val dispatcher = rw0.a
                        val block = MainThreadLambda(argument as StreamCheckCallback, lowerType, null, 2.toByte())
                        this.resumed = true
                        if (ei0.y(dispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                outcome = s92.a
                return outcome
            }
            5 -> {
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (resumed) {
                        o41.F(result)
                    } else {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    o41.F(result)
                    val function = correspondingContext as rg0
                    val parameter = argument as zi1?
                    this.resumed = true
                    // The value from function.h is returned as is, whether it is the marker or a
                    // finished result. After a resume, the stored result is returned instead.
                    outcome = function.h(parameter, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            6 -> {
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (resumed) {
                        o41.F(result)
                    } else {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    o41.F(result)
                    val function = correspondingContext as rg0
                    // Only field g of the argument is passed on, not the argument itself.
                    val parameter = (argument as vn1).g
                    this.resumed = true
                    outcome = function.h(parameter, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            7 -> {
                val uri = correspondingContext as Uri
                val fragment = argument as MainFragment
                val tag = fragment.TAG
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    val lines = ArrayList<Any?>()
                    var scheme = uri.scheme
                    // A URI without a scheme becomes empty and matches neither branch, so an empty
                    // list is still handed to the block.
                    if (scheme == null) {
                        scheme = ""
                    }
                    // The prefix test also accepts https links.
                    if (scheme.startsWith("http")) {
                        Log.i(tag, "Transistor was started to handle a web link.")
                        val link = uri.toString()
                        lines.addAll(TransistorHelpers.getLinesFromWebLink(link, ""))
                    } else if (scheme.startsWith("content")) {
                        Log.i(tag, "Transistor was started to handle a local audio playlist.")
                        val context: Context = fragment.K()
                        val playlistLines = ArrayList<Any?>()
                        val contentType = TransistorHelpers.getContentType(context, uri)
                        // A content type found in neither playlist list adds no lines, leaving the
                        // list empty.
                        if (p9.P(MimeTypes.M3U_TYPES, contentType)) {
                            playlistLines.addAll(TransistorHelpers.parseM3uLines(TransistorHelpers.readLines(context, uri)))
                        } else if (p9.P(MimeTypes.PLS_TYPES, contentType)) {
                            playlistLines.addAll(TransistorHelpers.parsePlsLines(TransistorHelpers.readLines(context, uri)))
                        }
                        lines.addAll(playlistLines)
                    }
                    val dispatcher = rw0.a
                    val block = MainThreadLambda(lines, fragment, null, 5.toByte())
                    this.resumed = true
                    if (ei0.y(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                outcome = s92.a
                return outcome
            }
            8 -> {
                val station = correspondingContext as Station
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    val dispatcher = rw0.a
                    val block = MainThreadLambda(argument as MainFragment, station, null, 6.toByte())
                    this.resumed = true
                    if (ei0.y(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                outcome = s92.a
                return outcome
            }
            9 -> {
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    this.resumed = true
                    if (dh.x(1000L, this) === suspended) {
                        return suspended
                    }
                }
                // Reached only after the 1000 ms call has completed, either directly or after
                // resuming.
                zv0.e().a(
                    fh2.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (argument as tk1).o(pr(7))
                outcome = s92.a
                return outcome
            }
            10 -> {
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (resumed) {
                        o41.F(result)
                    } else {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    o41.F(result)
                    val channelScope = correspondingContext as ti1?
                    val source = argument as b72
                    this.resumed = true
                    outcome = source.a(channelScope, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            11 -> {
                // releasable.a() runs on every exit except the suspended return. It runs after a
                // normal finish, and before rethrowing any failure of the call, of the resumed
                // result or of the Set cast.
                val releasable = argument as bg0
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        o41.F(result)
                    } catch (e: Throwable) {
                        releasable.a()
                        throw e
                    }
                } else {
                    o41.F(result)
                    try {
                        val source = correspondingContext as b72
                        this.resumed = true
                        outcome = source.d(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        releasable.a()
                        throw e
                    }
                }
                try {
                    // A result that is neither a Set nor null fails this cast and still releases.
                    outcome as Set<*>?
                } catch (e: Throwable) {
                    releasable.a()
                    throw e
                }
                releasable.a()
                return s92.a
            }
            12 -> {
                val value = correspondingContext
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    val collector = argument as pb0
                    // The value stays in the local copy. Clearing the field drops this instance's
                    // reference to it while the collector runs.
                    this.correspondingContext = null
                    this.resumed = true
                    if (collector.j(value, this) === suspended) {
                        return suspended
                    }
                }
                outcome = s92.a
                return outcome
            }
            else -> {
                val task = argument as StationRefreshTask
                // pendingItems and remaining belong to the task, so every body run for the same
                // task updates the same values.
                val pendingItems = task.pendingItems as ArrayList<*>
                val taskContext = task.context as Context
                val suspended = ct.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        dd1.n("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    o41.F(result)
                } else {
                    o41.F(result)
                    // Only the first result is used, and an empty array throws
                    // ArrayIndexOutOfBoundsException.
                    val station = (correspondingContext as Array<RadioBrowserResult>)[0].toStation()
                    station.streamContent = ContentTypeDetector.detect(station.streamUri).type
                    // Read before the update, so the block can compare the position before and
                    // after it and see a moved station.
                    val oldPosition = TransistorHelpers.stationPosition(task.collection as Collection, station.radioBrowserStationUuid)
                    val collection = task.collection as Collection
                    TransistorHelpers.updateStation(taskContext, collection, station)
                    task.collection = collection
                    val newPosition = TransistorHelpers.stationPosition(collection, station.radioBrowserStationUuid)
                    val dispatcher = rw0.a
                    val block = StationPositionLambda(task, oldPosition, newPosition, null)
                    this.resumed = true
                    if (ei0.y(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                // the last finished update hands the collected items on
                if (--task.remaining == 0 && !pendingItems.isEmpty()) {
                    // The zero-length array makes toArray return a new String array sized to the
                    // list.
                    TransistorHelpers.batchHandler.handle(taskContext, pendingItems.toArray(arrayOfNulls<String>(0)) as Array<String>)
                }
                outcome = s92.a
                return outcome
            }
        }
    }
}
