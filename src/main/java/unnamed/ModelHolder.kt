/*
 * Turns the platform's GPS fixes into the map SDK's location stream for a custom location data
 * source. Collecting the locations flow registers a listener with LocationManager, converts each
 * fix into a WGS84 Location, and removes the listener when collection ends; headings stay empty.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.CustomLocationDataSource
import com.sytenix.location.Location
import java.time.Instant
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The device location for the tracking service's location data source: the GPS fixes of the
 * platform LocationManager, once a second, as WGS84 locations.
 */
class ModelHolder(private val context: Context) : CustomLocationDataSource.LocationProvider {

    /**
     * Permission is not checked here, so location permission must already be granted when the flow
     * is collected.
     */
    @SuppressLint("MissingPermission")
    override val locations: Flow<Location> = callbackFlow {
        val manager = context.getSystemService(LocationManager::class.java)
        // trySend does not block the main-looper callback, and its result is ignored.
        val listener = LocationListener { fix -> trySend(toLocation(fix)) }
        // A 1000 ms interval and 0 m distance mean fixes keep arriving even while the device
        // stands still.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper())
        // awaitClose holds the flow open until the collector cancels, then stops the updates.
        awaitClose { manager.removeUpdates(listener) }
    }

    override val headings: Flow<Double> = emptyFlow()

    /**
     * Missing altitude becomes null and missing vertical accuracy becomes NaN; each fix is
     * reported as not last-known.
     */
    private fun toLocation(fix: android.location.Location): Location = Location.create(
        Point(fix.longitude, fix.latitude, if (fix.hasAltitude()) fix.altitude else null, null, SpatialReference.wgs84()),
        fix.accuracy.toDouble(),
        if (fix.hasVerticalAccuracy()) fix.verticalAccuracyMeters.toDouble() else Double.NaN,
        fix.speed.toDouble(),
        fix.bearing.toDouble(),
        false,
        Instant.ofEpochMilli(fix.time),
    )
}
