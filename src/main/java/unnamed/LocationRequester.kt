package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

/**
 * Keeps the last location fix while P5Me monitoring runs (fused location updates). Until a fix
 * arrives, lastLocation is a location of provider "AAA", which LocationAlertHelper sends as an
 * alert without coordinates.
 */
class LocationRequester(context: Context) {

    val client = LocationServices.getFusedLocationProviderClient(context)

    var lastLocation: Location = Location("AAA")

    val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { lastLocation = it }
        }
    }

    @SuppressLint("MissingPermission")
    fun startRequestingLocation() {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 30000L).build()
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    fun stopUpdates() {
        client.removeLocationUpdates(callback)
    }
}
