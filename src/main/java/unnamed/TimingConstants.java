/*
 * Shares one ManagerHolder and one Encoder, each built with byte 8, and hands out a new
 * Timeout(5000) on each createTimer call.
 */
package unnamed;

public final class TimingConstants {
    public static final ManagerHolder SIZE_SMALL;
    public static final Encoder SIZE_LARGE;
    static {
        SIZE_SMALL = new ManagerHolder((byte) 8);
        SIZE_LARGE = new Encoder((byte) 8);
    }

    public static Timeout createTimer() {
        return new Timeout(5000L);
    }
}
