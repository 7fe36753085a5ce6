/*
 * Abstract holder whose INITIAL_VALUE is set to 0 at class load.
 */
package unnamed;

public abstract class BaseConstants extends BaseDataHolder {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }
}
