/*
 * Resumption state for a suspending collect call. Resuming stores the result, sets the top bit of
 * label and re-enters the runner's collect with this object.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
        public int label;
        public Object result;
        public SuspendedValue pending;
        public final SuspendBlockRunner runner;

        public SuspendingContinuation(SuspendBlockRunner container, ContinuationLink continuation) {
            super(continuation);
            this.runner = container;
        }

        @Override
        public final Object continueWith(Object result) {
            this.result = result;
            label |= Integer.MIN_VALUE;
            return runner.collect(null, this);
        }

}
