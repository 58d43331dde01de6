/*
 * Wraps a non-null throwable as a future's failure. FAILURE is a shared preset instance.
 */
package unnamed;

public final class FutureFailure {
    public static final FutureFailure FAILURE = new FutureFailure(new FailureCause("Failure occurred while trying to finish a future.", (byte) 1));
    public final Throwable cause;

    public FutureFailure(Throwable cause) {
        boolean debug = Flags.debug;
        // A null cause is rejected at construction.
        if (cause == null) {
            throw new NullPointerException();
        }
        this.cause = cause;
    }
}
