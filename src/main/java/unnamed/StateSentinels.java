/*
 * Three shared Sentinel markers, NULL, UNINITIALIZED and DONE, created once when the class loads,
 * each with kind 3.
 */
package unnamed;

public abstract class StateSentinels {
    public static final Sentinel NULL_STATE;
    public static final Sentinel UNINITIALIZED_STATE;
    public static final Sentinel DONE_STATE;

    static {
        NULL_STATE = new Sentinel("NULL", (byte)3);
        UNINITIALIZED_STATE = new Sentinel("UNINITIALIZED", (byte)3);
        DONE_STATE = new Sentinel("DONE", (byte)3);
    }
}
