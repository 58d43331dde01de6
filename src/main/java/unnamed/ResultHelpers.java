package unnamed;

import kotlin.ResultKt;

/**
 * Kotlin's Result.throwOnFailure and the unboxed failure, which Kotlin code cannot call by name.
 */
public final class ResultHelpers {
    private ResultHelpers() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
