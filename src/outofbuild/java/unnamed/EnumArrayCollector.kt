/*
 * Walks an array of enum items as a resumable coroutine. For each item it calls enableAt on the
 * collector if the ordinal is 1 and disableAt if it is 2, skips ordinal 0, and fails on any other
 * ordinal. invoke builds a fresh instance and starts invokeSuspend, whose label records which call
 * it suspended in. Before each call the loop variables are copied into fields, so that on resume
 * the walk carries on with the following item.
 */
package unnamed

class EnumArrayCollector(sourceItems: Array<EnumItem>, sourceCollector: ItemCollector, sourceOwner: CollectorOwner, completion: Resumable?) : ContinuationLambda(2, completion), BinaryFunction {

    var items: Array<EnumItem>? = null

    var collector: ItemCollector? = null

    var owner: CollectorOwner? = null

    /**
     * Position passed to the collector; it advances once per item, in step with index, and is
     * saved already advanced.
     */
    var nextIndex: Int = 0

    var index: Int = 0

    var size: Int = 0

    /**
     * 0 on the first run, 1 after suspending in enableAt, 2 after suspending in disableAt; any
     * other value is rejected as an illegal state.
     */
    var label: Byte = 0

    val sourceItems = sourceItems
    val sourceCollector = sourceCollector
    val sourceOwner = sourceOwner

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as Resumable?, scope) as EnumArrayCollector).invokeSuspend(Unit)
    }

    override fun create(completion: Resumable?, value: Any?): Resumable {
        return EnumArrayCollector(sourceItems, sourceCollector, sourceOwner, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label.toInt()
        val items: Array<EnumItem>
        val collector: ItemCollector
        val owner: CollectorOwner
        val size: Int
        var index: Int
        var nextIndex: Int
        if (label != 0) {
            if (label != 1 && label != 2) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // resume right after the item whose call suspended
            size = this.size
            val suspendedIndex = this.index
            nextIndex = this.nextIndex
            owner = this.owner!!
            collector = this.collector!!
            items = this.items!!
            Results.throwOnFailure(result)
            // The suspended item's call has finished, so the walk restarts one past it.
            index = suspendedIndex + 1
        } else {
            Results.throwOnFailure(result)
            items = sourceItems
            size = items.size
            index = 0
            collector = sourceCollector
            owner = sourceOwner
            nextIndex = 0
        }
        while (index < size) {
            val item: EnumItem = items[index]
            val next = nextIndex + 1
            val ordinal = item.ordinal
            if (ordinal != 0) {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        BranchErrors.noMatch()
                        return null
                    }
                    this.items = items
                    this.collector = collector
                    this.owner = owner
                    this.nextIndex = next
                    this.index = index
                    this.size = size
                    this.label = 2
                    // The position passed is the value before advancing: for the item at index 2,
                    // disableAt receives 2 and nextIndex is saved as 3.
                    if (collector.disableAt(owner, nextIndex, this) === suspended) {
                        return suspended
                    }
                } else {
                    this.items = items
                    this.collector = collector
                    this.owner = owner
                    this.nextIndex = next
                    this.index = index
                    this.size = size
                    this.label = 1
                    if (collector.enableAt(owner, nextIndex, this) === suspended) {
                        return suspended
                    }
                }
            }
            nextIndex = next
            index++
        }

        // Reached when every item has been handled, and straight away for an empty array.
        return Unit
    }

}
