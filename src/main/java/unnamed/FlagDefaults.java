/*
 * Holds one static int constant, DEFAULT_FLAGS, set to zero in a static initializer.
 */
package unnamed;

public abstract class FlagDefaults extends BaseConstants2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
