/*
 * Adapts a source for a downstream PendingFlow in one of two modes, chosen by the constructor. In
 * mode 0, collect ignores its value, performs the query on the database and passes the outcome to
 * the downstream flow, using a RunnerContinuation to resume at the right step. In mode 1, collect
 * forwards each value through FlowUtils.forward with the flow's context and a lambda wrapping the
 * downstream.
 */
package unnamed

class SuspendBlockRunner : PendingFlow {

    val mode: Byte

    /**
     * Their meaning depends on mode: the flow, its context and a wrapping lambda in mode 1; the
     * downstream, database and query in mode 0.
     */
    val source: Any?
    val context: Any?
    val block: BlockFunction

    constructor(downstream: PendingFlow, flow: TransistorFlow) {
        this.mode = 1

        this.source = flow
        this.context = CommonUtils.contextOf(flow)
        this.block = TransistorSuspendLambda(downstream, null, 12)
    }

    constructor(downstream: PendingFlow, database: Database, query: ChannelContext) {
        this.mode = 0

        this.source = downstream
        this.context = database
        this.block = query
    }

    override fun collect(value: Any?, completion: Resumable?): Any? {
        val done = Unit
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (mode.toInt() == 0) {
            // a continuation that is being resumed carries the sign bit in its label
            val continuation = if (completion is RunnerContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                completion.label -= Int.MIN_VALUE
                completion
            } else {
                RunnerContinuation(this, completion)
            }
            var outcome = continuation.result
            // 0 starts the query, 1 resumes after the query with target restored, and 2 resumes
            // after the downstream collect.
            val state = continuation.label
            val target: PendingFlow
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        Results.throwOnFailure(outcome)
                        return done
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                target = continuation.target
                Results.throwOnFailure(outcome)
            } else {
                Results.throwOnFailure(outcome)
                target = this.source as PendingFlow
                val database = this.context as Database
                val query = this.block as ChannelContext
                continuation.target = target
                continuation.label = 1
                outcome = DatabaseCalls.perform(database, true, query, continuation)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // target is cleared before label 2, since nothing reads it after the downstream call.
            continuation.target = null
            continuation.label = 2
            if (target.collect(outcome, continuation) !== suspended) {
                return done
            }
            return suspended
        } else {
            val outcome = FlowUtils.forward(this.source as TransistorFlow, value, this.context, this.block as TransistorSuspendLambda, completion)
            // Any non-suspended outcome of the forward is replaced by Unit.
            return if (outcome === suspended) outcome else done
        }
    }

}
