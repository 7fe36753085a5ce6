package unnamed

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (the app works on background threads too); fails after the timeout. */
fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A GPS fix to feed through a LocationManager shadow (updates are asked at most once a second: elapsed time follows the time). */
fun gpsFix(lat: Double, lon: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
    latitude = lat; longitude = lon; altitude = 10.0; accuracy = 5f; this.time = time
    elapsedRealtimeNanos = time * 1_000_000L
}

/** Runs the main looper until [condition] holds (work on other threads posts back to it), at most 10 s. */
fun waitOnMainLooper(condition: () -> Boolean) = waitFor("the condition", condition = condition)
