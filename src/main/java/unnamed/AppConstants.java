package unnamed;

/** The log tag the election map screens (MapActivity) log their lifecycle under. */
public final class AppConstants {
    public static final String TAG = "sf1";

    private AppConstants() {
    }
}
