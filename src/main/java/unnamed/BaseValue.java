/*
 * Abstract base value that reports Priorities.DEFAULT as its priority and prints as the simple
 * name of its runtime class.
 */
package unnamed;

public abstract class BaseValue {

    public int getPriority() {
        return Priorities.DEFAULT;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
