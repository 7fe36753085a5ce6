/*
 * Holds one shared zero-length int array for use as an empty value.
 */
package unnamed;

public abstract class EmptyArrays {
    public static final int[] EMPTY_INT_ARRAY;

    static {
        new GrowableIntList(0);
        EMPTY_INT_ARRAY = new int[0];
    }
}
