package unnamed

import androidx.core.content.pm.ShortcutManagerCompat
import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

/*
 * The shrunk build's names of the kotlin and kotlinx.coroutines runtime, each handing on to the
 * real one.
 */

typealias hs = Continuation<Any?>

typealias bt = CoroutineScope

/** Function2, so that launch and withContext can run a lambda. */
interface TwoArgFunction : Function2<Any?, Any?, Any?>

interface rg0 : TwoArgFunction {
    fun h(value: Any?, completion: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = h(p1, p2)
}

object s92 {
    @JvmField
    val a = Unit
}

object ct {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object o41 {
    fun F(result: Any?) = ResultHelpers.throwOnFailure(result)
}

object ErrorHelpers {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

object dd1 {
    fun n(message: String) {
        ErrorHelpers.illegalState(message)
    }
}

object rw0 {
    val a: MainCoroutineDispatcher get() = Dispatchers.Main
}

object ArrayUtils {
    @JvmStatic
    fun contains(array: Array<out Any?>, value: Any?): Boolean = value in array
}

object p9 {
    fun P(array: Array<out Any?>, value: Any?): Boolean = ArrayUtils.contains(array, value)
}

object IoDispatcher {
    @JvmField
    val instance = Dispatchers.IO
}

object ScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object CoroutineLauncher {
    /** launch; bit 1 of defaults stands for the default context, bit 2 for the default start. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        scope.launch(
            if (defaults and 1 != 0) EmptyCoroutineContext else context!!,
            if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit
        )
}

object CompatChecks {
    @JvmStatic
    fun throwUninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

    @JvmStatic
    fun supportsPinnedShortcuts(context: Context): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
}
