/*
 * Carries any throwable as the cause of a WrappedException.
 */
package unnamed;

public final class WrappedThrowable extends WrappedException {
    public WrappedThrowable(Throwable cause) {
        super(cause);
    }
}
