/*
 * Callback that applies a float value to a LogTarget.
 */
package unnamed;

public interface ValueApplier {
    void apply(LogTarget log, float value);
}
