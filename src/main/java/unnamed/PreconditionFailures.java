/*
 * Static helpers that always throw, either IllegalArgumentException or IllegalStateException;
 * failArgumentTyped declares a Void return so a call can sit where a value is expected.
 */
package unnamed;

public abstract class PreconditionFailures {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final Void failArgumentTyped(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }
}
