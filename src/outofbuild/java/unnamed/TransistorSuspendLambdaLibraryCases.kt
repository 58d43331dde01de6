/*
 * Each body here is chosen by caseIndex in three steps: invoke casts its parameter, has create
 * build a fresh TransistorSuspendLambda for it, and runs invokeSuspend on that instance with a
 * successful Unit result. create either keeps the parameter as subject or copies both captured
 * fields, subject and argument, into the new instance. invokeSuspend is a small state machine on
 * the resumed flag. The first run does the work and sets resumed before its single suspending
 * call, returning COROUTINE_SUSPENDED if that call suspends. The next run only rethrows a failed
 * result and finishes. Bodies 5, 6 and 10 return the call's value, or on resumption the result
 * passed in; the others return Unit.
 */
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
     * Leaves subject null. For bodies 0, 2, 3, 10 and 12, create fills it with the
     * parameter after construction.
     */
    constructor(argument: Any?, completion: Continuation<*>?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
        this.subject = null
    }

// ---- the doc of create, which speaks of them
    /**
     * Bodies 0, 2, 3, 10 and 12 store the parameter as subject. The others ignore it
     * and copy both captured fields. Every new instance starts with resumed false.
     */

// ---- their branches in invoke
            0 -> {
                // The casts in invoke only check the parameter's type: a mismatch throws
                // ClassCastException before create runs, and null passes because each cast is to a
                // nullable type.
                val channel = value as tk1?
                return (create(completion as Continuation<*>?, channel) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            2 -> {
                val channel = value as tk1?
                return (create(completion as Continuation<*>?, channel) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            3 -> {
                val collector = value as pb0?
                return (create(completion as Continuation<*>?, collector) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            5 -> {
                // Bodies 5, 6, 9 and 11 cast the parameter to CoroutineScope here, but their
                // create branches drop it and build the new instance from subject and argument
                // instead.
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            6 -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            9 -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            10 -> {
                val channelScope = value as ti1?
                return (create(completion as Continuation<*>?, channelScope) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            11 -> {
                val scope = value as CoroutineScope?
                return (create(completion as Continuation<*>?, scope) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))
            }

// ---- their branches in invoke
            12 -> return (create(completion as Continuation<*>?, value) as TransistorSuspendLambda).invokeSuspend(Result.success(unit))

// ---- their branches in create
            0 -> {
                // A new instance for each invoke gives each run its own resumed flag, so a second
                // invoke of the same lambda starts in the first-run branch of invokeSuspend rather
                // than in the resumption branch.
                val lambda = TransistorSuspendLambda(argument as ld?, completion, 0.toByte())
                lambda.subject = value
                return lambda
            }

// ---- their branches in create
            2 -> {
                val lambda = TransistorSuspendLambda(argument as dk?, completion, 2.toByte())
                lambda.subject = value
                return lambda
            }

// ---- their branches in create
            3 -> {
                val lambda = TransistorSuspendLambda(argument as fk?, completion, 3.toByte())
                lambda.subject = value
                return lambda
            }

// ---- their branches in create
            5 -> return TransistorSuspendLambda(subject as Function2<Any?, Any?, Any?>?, argument as zi1?, completion, 5.toByte())

// ---- their branches in create
            6 -> return TransistorSuspendLambda(subject as Function2<Any?, Any?, Any?>?, argument as vn1?, completion, 6.toByte())

// ---- their branches in create
            9 -> return TransistorSuspendLambda(subject as ud1?, argument as tk1?, completion, 9.toByte())

// ---- their branches in create
            10 -> {
                val lambda = TransistorSuspendLambda(argument as b72?, completion, 10.toByte())
                lambda.subject = value
                return lambda
            }

// ---- their branches in create
            11 -> return TransistorSuspendLambda(subject as b72?, argument as bg0?, completion, 11.toByte())

// ---- their branches in create
            12 -> {
                // Body 12 takes the collector as argument and the value to hand it as subject.
                // Body 3 is the reverse: the flow is its argument and the collector its subject.
                val lambda = TransistorSuspendLambda(argument as pb0?, completion, 12.toByte())
                lambda.subject = value
                return lambda
            }

// ---- their branches in invokeSuspend
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    // On resumption a failed result is rethrown here; a successful one falls
                    // through to returning Unit without touching the tracker again.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val channel = subject as tk1
                    val controller = argument as ld
                    // The listener built from controller and channel is the one object added to
                    // tracker.d and later handed to id, so both steps refer to the same listener.
                    val listener = jd(controller, channel)
                    val tracker = controller.a
                    // The add, the first-listener setup and the sending of the state all run under
                    // tracker.c's lock, so concurrent runs of this body cannot both see a size of
                    // 1.
                    synchronized(tracker.c) {
                        // When add returns false, no state is sent on the channel, but the body
                        // still goes on to build the removal and make the suspending call.
                        if (tracker.d.add(listener)) {
                            // the first listener starts tracking and receives the initial state
                            if (tracker.d.size == 1) {
                                tracker.e = tracker.a()
                                zv0.e().a(yq.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                                tracker.c()
                            }
                            // Each newly added listener gets one state: pr(controller.d()) when
                            // controller.e accepts tracker.e, otherwise or.a.
                            val state: qr = if (controller.e(tracker.e)) pr(controller.d()) else or.a
                            channel.o(state)
                        }
                    }
                    val owner = argument as ld
                    val removal = id(owner, listener, 0.toByte())
                    // resumed is set before the suspending call, so that when the coroutine is
                    // resumed, invokeSuspend takes the first branch and only checks the result
                    // instead of adding the listener again.
                    this.resumed = true
                    if (bn.a(channel, removal, this) === suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

// ---- their branches in invokeSuspend
            2 -> {
                val channel = subject as tk1?
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = argument as dk
                    // Clearing subject drops the instance's own reference while it may be
                    // suspended; the local channel still carries the value into source.c.
                    this.subject = null
                    this.resumed = true
                    if (source.c(channel, this) === suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

// ---- their branches in invokeSuspend
            3 -> {
                val unit = Unit
                val collector = subject as pb0?
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = argument as fk
                    this.subject = null
                    this.resumed = true
                    val emitted = flow.j.a(collector, this)
                    // Any value other than the marker is treated as Unit. For example, emitted =
                    // 42 is not the marker, so the test yields unit, and the body goes on to
                    // return Unit.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }

// ---- their branches in invokeSuspend
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val function = subject as Function2<Any?, Any?, Any?>
                    // A null argument is allowed here and handed to the function as it is. Body 6,
                    // by contrast, requires a non-null argument, because it reads the argument's g
                    // field.
                    val parameter = argument as zi1?
                    this.resumed = true
                    // The value from function.invoke is returned as is, whether it is the marker or a
                    // finished result. After a resume, the stored result is returned instead.
                    outcome = function.invoke(parameter, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

// ---- their branches in invokeSuspend
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val function = subject as Function2<Any?, Any?, Any?>
                    // The cast is to the non-null vn1, so a null argument fails here, before
                    // resumed is set.
                    val parameter = (argument as vn1).g
                    this.resumed = true
                    outcome = function.invoke(parameter, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

// ---- their branches in invokeSuspend
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.resumed = true
                    // 1000L is the value the log message below speaks of as 1000 ms.
                    if (dh.x(1000L, this) === suspended) {
                        return suspended
                    }
                }
                // This is reached both right after dh.x returns without suspending and on
                // resumption. Either way, the message is logged and pr(7) is sent on the argument
                // as tk1.
                zv0.e().a(
                    fh2.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (argument as tk1).o(pr(7))
                outcome = Unit
                return outcome
            }

// ---- their branches in invokeSuspend
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val channelScope = subject as ti1?
                    val source = argument as b72
                    this.resumed = true
                    // Unlike bodies 2, 3 and 12, subject is not cleared before the call, so the
                    // instance keeps channelScope while it is suspended.
                    outcome = source.a(channelScope, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

// ---- their branches in invokeSuspend
            11 -> {
                val releasable = argument as bg0
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                outcome = result
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption a failed result still runs releasable.a() before the failure
                    // is rethrown.
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        releasable.a()
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    // Each way out of this body, normal or thrown, calls releasable.a() once. A
                    // suspension returns without calling it, which leaves the call to the resumed
                    // run.
                    try {
                        val source = subject as b72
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
                    // The cast only checks that the call's value is a Set or null. Anything else,
                    // say a String, throws ClassCastException, which releases before it is
                    // rethrown. The value itself is discarded, and Unit is returned.
                    outcome as Set<*>?
                } catch (e: Throwable) {
                    releasable.a()
                    throw e
                }
                releasable.a()
                return Unit
            }

// ---- their branches in invokeSuspend
            12 -> {
                // value is read before subject is cleared below and is then passed to collector.j.
                // On resumption it is not used.
                val value = subject
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val collector = argument as pb0
                    this.subject = null
                    this.resumed = true
                    if (collector.j(value, this) === suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
