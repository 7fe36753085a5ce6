/*
 * Holds ZERO and DEFAULT_MASK, which BitUtils.pack builds from 0, 0, 15.
 */
package unnamed;

public abstract class BitmaskConstants {
    public static final int ZERO;
    public static final long DEFAULT_MASK;

    static {
        ZERO = 0;
        DEFAULT_MASK = BitUtils.pack(0, 0, 15);
    }
}
