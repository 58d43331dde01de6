/*
 * Runs a result transformer against a connection as a resumable coroutine, optionally inside a
 * transaction, while keeping a database change tracker in step. Without lazy, the transformer is
 * applied to the unwrapped connection at once. Otherwise it runs in withTransaction through a
 * TransactionBody. When startNow is false, the tracker is synced beforehand and refreshed
 * afterwards, each only while isInTransaction reports false. label marks which of the four
 * suspending calls to resume after, and deferred carries the connection and then the transaction
 * result across suspensions.
 */
package unnamed

class StartModeJob(completion: Resumable?,
                   val resultCollector: ResultTransformer,
                   val scope: Database,
                   val lazy: Boolean,
                   val startNow: Boolean) : ContinuationLambda(2, completion),
    BinaryFunction {

    var startMode: StartMode? = null

    var label: Byte = 0

    /**
     * Holds the argument given to create, which is read as the connection; before the final
     * isInTransaction check it holds the transaction result instead.
     */
    var deferred: Any? = null

    override fun invoke(connection: Any?, completion: Any?): Any? {
        return (create(completion as Resumable?, connection) as StartModeJob).invokeSuspend(Unit)
    }

    override fun create(completion: Resumable?, value: Any?): Resumable {
        val create = StartModeJob(completion, this.resultCollector, this.scope, lazy, startNow)
        create.deferred = value

        return create
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label.toInt()
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var value = result
        val finalResult: Any?
        if (label == 4) {
            finalResult = this.deferred
            Results.throwOnFailure(value)
        } else {
            val connection: CollectorOwner
            if (label == 3) {
                connection = this.deferred as CollectorOwner
                Results.throwOnFailure(value)
            } else {
                val startMode: StartMode?
                var checkTransaction = false
                // Label 1 resumes from the opening isInTransaction check, whose Boolean must still
                // be tested; label 2 resumes after the tracker sync, so that check is skipped.
                if (label == 1 || label == 2) {
                    startMode = this.startMode
                    connection = this.deferred as CollectorOwner
                    Results.throwOnFailure(value)
                    checkTransaction = label == 1
                } else if (label == 0) {
                    Results.throwOnFailure(value)
                    connection = this.deferred as CollectorOwner
                    if (!lazy) {
                        return resultCollector.transform((connection as DeferredImpl).unwrap())
                    }
                    // startNow selects DEFERRED and skips both transaction checks; otherwise
                    // IMMEDIATE is used.
                    startMode = if (startNow) StartMode.DEFERRED else StartMode.IMMEDIATE
                    if (!startNow) {
                        this.deferred = connection
                        this.startMode = startMode
                        this.label = 1
                        value = connection.isInTransaction(this)
                        if (value === suspended) {
                            return suspended
                        }
                        checkTransaction = true
                    }
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // sync the change tracker when no transaction is open yet
                if (checkTransaction && !(value as Boolean)) {
                    val tracker = scope.changeTracker()
                    this.deferred = connection
                    this.startMode = startMode
                    this.label = 2
                    if (tracker.sync(this) === suspended) {
                        return suspended
                    }
                }
                val body = TransactionBody(null, resultCollector, 0)
                this.deferred = connection
                // startMode is cleared here because no later step reads it.
                this.startMode = null
                this.label = 3
                value = connection.withTransaction(startMode, body, this)
                if (value === suspended) {
                    return suspended
                }
            }
            // With startNow, the transaction result is returned without the closing check or the
            // tracker refresh.
            if (startNow) {
                return value
            }
            this.deferred = value
            this.label = 4
            val inTransaction = connection.isInTransaction(this)
            if (inTransaction === suspended) {
                return suspended
            }
            finalResult = value
            value = inTransaction
        }
        // refresh the change tracker once no transaction is open any more
        if (!(value as Boolean)) {
            // The tracker's launcher starts its refresh task in the refresh context; this method
            // does not suspend on it.
            val tracker = scope.changeTracker()
            tracker.launcher.launch(tracker.refreshContext, tracker.refreshTask)
        }
        return finalResult
    }

}
