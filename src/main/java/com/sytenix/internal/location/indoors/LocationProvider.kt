package com.sytenix.internal.location.indoors

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.androidextensions.toEsriLocation
import com.sytenix.internal.jni.CoreSensorType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Provides location data from the [LocationManager] obtained from the [Context.LOCATION_SERVICE]
 * of the given context.
 *
 * Any errors are exposed through [warning].
 */
internal class LocationProvider(private val context: Context) {
    private val selectedLocationProviders = mutableListOf<String>()
    private var locationManager: LocationManager? = null
    private var lastLocation: Location? = null

    /**
     * Emits the converted location updates.
     */
    private val _locationChanged: MutableSharedFlow<com.sytenix.location.Location> =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val locationChanged = _locationChanged.asSharedFlow()

    /**
     * A [LocationListener] used to handle [Location] and provider changes.
     */
    private val internalLocationListener = object : LocationListener {
        override fun onLocationChanged(newLocation: Location) {
            updateLocation(newLocation)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // do nothing
        }

        override fun onProviderEnabled(provider: String) {
            if (provider in selectedLocationProviders) {
                startRequestLocationUpdates()
            }
        }

        override fun onProviderDisabled(provider: String) {
            // This is set for any disabled provider, selected or not; only the latest warning is
            // kept.
            _warning.value = Exception("Disable provider $provider")
            if (provider in selectedLocationProviders) {
                if (selectedLocationProviders.count() == 1) {
                    // With its only provider gone, the last accepted fix is emitted again, marked
                    // as last known.
                    updateLocation(lastLocation, true)
                }
            }
        }

        override fun onFlushComplete(requestCode: Int) {
            // do nothing
        }
    }

    /**
     * Start to request location updates for the providers
     * in [selectedLocationProviders].
     */
    private fun startRequestLocationUpdates(): Result<Unit> {
        locationManager?.let { locator ->
            lastLocation = locator.getLastKnownLocation(selectedLocationProviders[0])?.apply {
                speed = 0f
                bearing = HEADING_NORTH
            }
            try {
                // Every selected provider shares one listener, with a 100 ms minimum interval, no
                // minimum distance, and callbacks on the main looper.
                selectedLocationProviders.forEach { provider ->
                    locator.requestLocationUpdates(
                        provider,
                        100,
                        0.0f,
                        internalLocationListener,
                        context.mainLooper
                    )
                }
            } catch (throwable: Throwable) {
                return Result.failure(IllegalStateException("Could not start requesting location updates. Does this app have location permissions?"))
            }
            return Result.success(Unit)
        }

        // The manager stays null until start() has obtained it.
        return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))
    }

    /**
     * Updates the location and emits the update to [locationChanged]
     *
     * @param location The [Location] to proceed
     * @param lastKnown Whether this is the last known location
     */
    private fun updateLocation(
        location: Location?,
        lastKnown: Boolean = false
    ) {
        if (location == null) {
            return
        }

        lastLocation?.let {
            // A network fix is dropped when the previous fix came from GPS and the network
            // accuracy radius is more than twice as large. With GPS at 10 m, a 25 m network fix is
            // ignored and a 15 m one is accepted.
            if (location.provider == "network" && it.provider == "gps" && location.accuracy > ACCURACY_LOCATION_FACTOR * it.accuracy) {
                return
            }
        }
        // Only accepted fixes become the reference for the accuracy comparison.
        lastLocation = location

        val mLocation = location.toEsriLocation(lastKnown)
        // The buffer is effectively unbounded and drops the oldest entry on overflow, so this
        // never suspends. There is no replay, so collectors see only later fixes.
        _locationChanged.tryEmit(mLocation)
    }

    private val _warning: MutableStateFlow<Exception?> = MutableStateFlow(null)
    val warning: StateFlow<Exception?>
        get() = _warning.asStateFlow()

    /**
     * Create a listener for the location manager
     * and start listening to gps events. Returns a failure
     * if location permissions are not granted for this app.
     */
    fun start(): Result<Unit> {
        // Clearing first stops a repeated start() from listing or registering a provider twice.
        selectedLocationProviders.clear()
        val permissionsCheck = CoreSensorType.GPS.checkPermissions(context)
        if (permissionsCheck.isFailure) {
            // A failed Result always carries an exception.
            return Result.failure(permissionsCheck.exceptionOrNull()!!)
        }

        val getLocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return Result.failure(
                    IllegalStateException(
                        LOCATION_MANAGER_NULL_MESSAGE
                    )
                )
        locationManager = getLocationManager

        // The list of the location providers is processed according to the following order:
        // NETWORK, then GPS
        if (locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Network is added before GPS so that it is the provider used for the last known
            // location.
            selectedLocationProviders.add(LocationManager.NETWORK_PROVIDER)
        }
        if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            selectedLocationProviders.add(LocationManager.GPS_PROVIDER)
        }

        if (selectedLocationProviders.isEmpty()) {
            return Result.failure(IllegalStateException("There are no location providers enabled."))
        }

        startRequestLocationUpdates().onFailure { return Result.failure(it) }

        return Result.success(Unit)
    }

    /**
     * Remove the listener of this location provider
     * from the location manager instance
     */
    fun stop() {
        // The provider list and the last fix are kept; the next start() rebuilds the list.
        locationManager?.removeUpdates(internalLocationListener)
    }

    companion object {
        const val LOCATION_MANAGER_NULL_MESSAGE = "Failed to obtain LocationManager"
        const val ACCURACY_LOCATION_FACTOR = 2.0
        const val HEADING_NORTH = 0.0f
    }
}
