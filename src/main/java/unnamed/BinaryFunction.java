/*
 * A two-argument function returning an Object, extending BaseFunction.
 */
package unnamed;

public interface BinaryFunction extends BaseFunction {
    Object invoke(Object first, Object second);

}
