package unnamed

import kotlin.coroutines.Continuation

/**
 * The Kotlin lambdas' shrunk name of SuspendLambdaBase: k is create, n is invokeSuspend, and n
 * takes the result as the runtime hands it, a value or a failure, unboxed.
 */
abstract class c22(arity: Int, completion: hs?) : SuspendLambdaBase(arity, completion) {

    abstract fun k(completion: hs?, value: Any?): hs

    abstract fun n(result: Any?): Any?

    final override fun create(completion: Continuation<*>?, receiver: Any?): Continuation<*> =
        @Suppress("UNCHECKED_CAST")
        k(completion as hs?, receiver)

    final override fun invokeSuspend(result: Result<Any?>): Any? =
        n(result.exceptionOrNull()?.let { ResultHelpers.failure(it) } ?: result.getOrNull())
}
