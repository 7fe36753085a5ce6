/*
 * Wraps fused location updates as a cold flow. Each collection registers its own callback and
 * sends each result's latest fix as a WGS84 Location. The callback is removed when that collection
 * ends. Headings are never supplied.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.CustomLocationDataSource
import com.sytenix.location.Location

import java.time.Instant

import kotlin.coroutines.Continuation

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Creates the location provider of a custom location data source from Play services' fused
 * location: a fix a second, as WGS84 locations.
 */
class TrackingLocationFallback(private val context: Context, completion: Continuation<*>?) :
    suspend () -> CustomLocationDataSource.LocationProvider {

    override suspend fun invoke(): CustomLocationDataSource.LocationProvider = object : CustomLocationDataSource.LocationProvider {

        @SuppressLint("MissingPermission")
        override val locations: Flow<Location> = callbackFlow {
            val client = LocationServices.getFusedLocationProviderClient(context)
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // A result with no last fix sends nothing. Altitude is passed only when the
                    // fix has one. trySend does not suspend inside the callback, so a fix it
                    // cannot deliver is dropped.
                    result.lastLocation?.let { fix ->
                        trySend(Location.create(
                            Point(fix.longitude, fix.latitude, if (fix.hasAltitude()) fix.altitude else null, null, SpatialReference.wgs84()),
                            fix.accuracy.toDouble(), Double.NaN, fix.speed.toDouble(), fix.bearing.toDouble(), false,
                            Instant.ofEpochMilli(fix.time)))
                    }
                }
            }
            // Updates use high accuracy and a one-second interval. They are delivered on the main
            // looper, so the collecting thread needs no looper of its own.
            client.requestLocationUpdates(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(), callback, Looper.getMainLooper())
            // The flow stays open until collection is cancelled. The callback is then unregistered
            // so updates stop.
            awaitClose { client.removeLocationUpdates(callback) }
        }

        // This flow completes at once, so collectors of headings receive no values.
        override val headings: Flow<Double> = emptyFlow()
    }
}
