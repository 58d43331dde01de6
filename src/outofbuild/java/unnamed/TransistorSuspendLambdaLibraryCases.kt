package unnamed

/*
 * Out of the build: TransistorSuspendLambda caseIndex 0, 2, 3, 5, 6, 9, 10, 11 and 12, the library
 * bodies (work-constraint tracking and flow plumbing) merged into the app's class by the shrinker.
 * Moved here from TransistorSuspendLambda.kt, with the constructor only they use, so that the app's
 * bodies compile without the internals they name. SuspendBlockRunner, which builds caseIndex 12,
 * follows them. Not compiled.
 */

// ---- the constructor only they use
    /**
     * Leaves correspondingContext null. For bodies 0, 2, 3, 10 and 12, k fills it with the
     * parameter after construction.
     */
    constructor(argument: Any?, completion: hs?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
        this.correspondingContext = null
    }

// ---- the doc of k, which speaks of them
    /**
     * Bodies 0, 2, 3, 10 and 12 store the parameter as correspondingContext. The others ignore it
     * and copy both captured fields. Every new instance starts with resumed false.
     */

// ---- their branches in h
            0 -> {
                val channel = value as tk1?
                return (k(completion as hs?, channel) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            2 -> {
                val channel = value as tk1?
                return (k(completion as hs?, channel) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            3 -> {
                val collector = value as pb0?
                return (k(completion as hs?, collector) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            5 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            6 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            9 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            10 -> {
                val channelScope = value as ti1?
                return (k(completion as hs?, channelScope) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            11 -> {
                val scope = value as bt?
                return (k(completion as hs?, scope) as TransistorSuspendLambda).n(unit)
            }

// ---- their branches in h
            12 -> return (k(completion as hs?, value) as TransistorSuspendLambda).n(unit)

// ---- their branches in k
            0 -> {
                val lambda = TransistorSuspendLambda(argument as ld?, completion, 0.toByte())
                lambda.correspondingContext = value
                return lambda
            }

// ---- their branches in k
            2 -> {
                val lambda = TransistorSuspendLambda(argument as dk?, completion, 2.toByte())
                lambda.correspondingContext = value
                return lambda
            }

// ---- their branches in k
            3 -> {
                val lambda = TransistorSuspendLambda(argument as fk?, completion, 3.toByte())
                lambda.correspondingContext = value
                return lambda
            }

// ---- their branches in k
            5 -> return TransistorSuspendLambda(correspondingContext as rg0?, argument as zi1?, completion, 5.toByte())

// ---- their branches in k
            6 -> return TransistorSuspendLambda(correspondingContext as rg0?, argument as vn1?, completion, 6.toByte())

// ---- their branches in k
            9 -> return TransistorSuspendLambda(correspondingContext as ud1?, argument as tk1?, completion, 9.toByte())

// ---- their branches in k
            10 -> {
                val lambda = TransistorSuspendLambda(argument as b72?, completion, 10.toByte())
                lambda.correspondingContext = value
                return lambda
            }

// ---- their branches in k
            11 -> return TransistorSuspendLambda(correspondingContext as b72?, argument as bg0?, completion, 11.toByte())

// ---- their branches in k
            12 -> {
                val lambda = TransistorSuspendLambda(argument as pb0?, completion, 12.toByte())
                lambda.correspondingContext = value
                return lambda
            }

// ---- their branches in n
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

// ---- their branches in n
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

// ---- their branches in n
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

// ---- their branches in n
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

// ---- their branches in n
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

// ---- their branches in n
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

// ---- their branches in n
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

// ---- their branches in n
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

// ---- their branches in n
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
