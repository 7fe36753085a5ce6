/*
 * Holds one shared log tag, built by LogManager.makeTag, for battery charge tracking.
 */
package unnamed;

public abstract class BatteryTrackerLog {
	public static final String TAG = LogManager.makeTag("BatteryChrgTracker");
}
