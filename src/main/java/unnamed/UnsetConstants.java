/*
 * Static zero constants; the long is built by packing four zeros through CoroutineFlows.packInts.
 */
package unnamed;

public abstract class UnsetConstants {
    public static final int ZERO_INT;
    public static final long ZERO_LONG;

    static {
        ZERO_INT = 0;
        ZERO_LONG = CoroutineFlows.packInts(0, 0, 0, 0);
    }
}
