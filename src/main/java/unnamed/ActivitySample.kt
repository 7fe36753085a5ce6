package unnamed

import com.google.android.gms.location.DetectedActivity

/**
 * One activity reading for ActivityMonitor: the activity type (3 is still, 7 walking ...), the
 * transition type (0 enter, 1 exit), the time (elapsed realtime, ms) and the source tag: H (HMS),
 * R (Play recognition), T (Play transitions) or S (step counter).
 */
class ActivitySample(
    @JvmField val activityType: Int,
    @JvmField val transitionType: Int,
    @JvmField val timestamp: Long,
    @JvmField val code: String,
) {
    /** A still reading taken now (the monitor starts again from it). */
    constructor(timestamp: Long) : this(DetectedActivity.STILL, 0, timestamp, "")

    companion object {
        /** No reading yet. */
        @JvmField val EMPTY = ActivitySample(-1, 0, 0L, "")
    }
}
