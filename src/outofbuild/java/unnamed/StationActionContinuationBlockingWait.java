package unnamed;

/*
 * Out of the build: StationActionContinuation kind 7, a blocking wait on a job (library code of
 * kotlinx.coroutines, not the app's). Moved here from StationActionContinuation.java so that the
 * app's kinds compile without the coroutine internals it names. Not compiled.
 */
final class StationActionContinuationBlockingWait {

    // ---- kind 7: the second constructor
    /**
     * Kind 7 leaves subject null here; create fills it with the scope receiver before the copy
     * runs.
     */
    public StationActionContinuation(Function2 block, Continuation completion) {
        super(2, completion);
        this.kind = 7;
        this.argument = block;
    }

    // ---- kind 7: its branch in invoke
            case 7:
                // The blocking wait's value or exception reaches the caller only here.
                return ((StationActionContinuation) create(continuation, scopeHandle)).invokeSuspend(unit);

    // ---- kind 7: its branch in create
            case 7: {
                StationActionContinuation stationActionContinuation = new StationActionContinuation((Function2) this.argument, completion);
                // Case 7 of invokeSuspend reads the scope context from subject, so the receiver
                // must be stored before the copy runs.
                stationActionContinuation.subject = receiver;
                return stationActionContinuation;
            }

    // ---- kind 7: its branch in invokeSuspend
                case 7: {
                    ResultKt.throwOnFailure(result);
                    ContextSet scopeContext = ((CoroutineScope) this.subject).getCoroutineContext();
                    CollectionHelper key = CollectionHelper.KEY;
                    ContextElement element = scopeContext.get(key);
                    // Throws NullPointerException if the scope context holds no element under KEY.
                    element.getClass();
                    InterceptorElement interceptor = (InterceptorElement) element;
                    JobHandle job = new CompletableJobImpl(true);
                    job.initParent(null);
                    BlockRunner blockRunner = new BlockRunner(job, (Function2) captured, null, (byte) 5);
                    ContextSet newContext = ResultHelpers.newContext(RootScope.INSTANCE, interceptor, true);
                    DefaultDispatcherImpl defaultDispatcher = DispatcherDefaults.DEFAULT;
                    // The default dispatcher is added only when the new context is not already it
                    // and has no element under KEY.
                    ContextSet taskContext = newContext != defaultDispatcher && newContext.get(key) == null ? newContext.plus(defaultDispatcher) : newContext;
                    CoroutineTask task = new StandaloneTask(taskContext, true);
                    // Undispatched start means the block begins on the calling thread before this
                    // line returns.
                    task.start(StartMode.UNDISPATCHED, task, blockRunner);
                    Object value;
                    // Blocks the calling thread until the job leaves the incomplete state. An
                    // interrupt is swallowed and the wait starts again.
                    while (job.state() instanceof IncompleteState) {
                        try {
                            // lets the catch below compile; the call may throw InterruptedException undeclared
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            value = BlockingRunner.runBlocking(interceptor, new JoinAwaiter(job, null, (byte) 4));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return value;
                    }
                    Object state = job.state();
                    if (state instanceof IncompleteState) {
                        throw new IllegalStateException("This job has not completed yet");
                    }
                    // A completed job yields its unboxed value; a failed one rethrows its stored
                    // cause.
                    if (!(state instanceof FailedState)) {
                        return StateUnboxer.unbox(state);
                    }
                    throw ((FailedState) state).cause;
                }

}
