package unnamed;

/**
 * Receives a result either directly through deliver or by computing it with a continuation.
 */
public interface ResultCallback
{
    /**
     * @param result value handed to the callback
     */
    public abstract void deliver(Object result);

    /**
     * @param resumption continuation to resume with the result
     */
    public abstract Object compute(BaseContinuation resumption);

}
