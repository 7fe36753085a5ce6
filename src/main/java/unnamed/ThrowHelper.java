package unnamed;

public abstract class ThrowHelper {
    /**
     * Both helpers always throw. They are declared void, so callers still need their own return or
     * throw after the call.
     */
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
