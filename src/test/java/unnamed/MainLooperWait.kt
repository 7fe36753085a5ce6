package unnamed

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

/** The tracking tests' host: location permissions granted, GPS on, and a created TrackingService that every bind reaches. */
fun trackingServiceBound(): TrackingService {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    val service = Robolectric.buildService(TrackingService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, TrackingService::class.java), service.onBind(Intent(app, TrackingService::class.java)))
    return service
}
