/*
 * Contract for mapping one object to another as a FunctionBase.
 */
package unnamed;

public interface ResultTransformer extends FunctionBase {
    Object transform(Object obj);
}
