/*
 * Converts an Android location fix into the SDK's Location, copying position, accuracies, speed,
 * course and time, and recording in source properties how the fix was produced. The point carries
 * a z value only when the fix has an altitude.
 */
package com.sytenix.internal.androidextensions

import android.location.LocationManager
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.Location
import java.time.Instant

/**
 * Converts an Android "location" into an ArcGIS "location".
 * @param lastKnown whether this location is the last known location
 * @param currentLastKnownBearing the bearing to use if this location has none
 */
internal fun android.location.Location.toEsriLocation(lastKnown: Boolean, currentLastKnownBearing: Float = 0.0f) : Location {
    // With altitude the point uses a spatial reference built from two ids; without it, the plain
    // wgs84() reference and no z.
    val point = if (this.hasAltitude()) {
        val spatialReference = SpatialReference(4326, 115700)
        Point(x = this.longitude, y = this.latitude, z = this.altitude, spatialReference = spatialReference)
    } else {
        Point(x = this.longitude, y = this.latitude, spatialReference = SpatialReference.wgs84())
    }
    val verticalAccuracy = this.verticalAccuracyMeters
    val sourceProperties = mutableMapOf<String, Any>().apply {
        // The GPS provider marks the source as GNSS; otherwise the networkLocationType extra picks
        // BLE, cell or WiFi, and any other or missing value adds no position source.
        if (LocationManager.GPS_PROVIDER == this@toEsriLocation.provider) {
            put(Location.SourceProperties.Keys.POSITION_SOURCE, Location.SourceProperties.Values.POSITION_SOURCE_GNSS)
        } else {
            when(this@toEsriLocation.extras?.getString("networkLocationType")) {
                "ble" -> put(Location.SourceProperties.Keys.POSITION_SOURCE, Location.SourceProperties.Values.POSITION_SOURCE_BLUETOOTH)
                "cell" -> put(Location.SourceProperties.Keys.POSITION_SOURCE, Location.SourceProperties.Values.POSITION_SOURCE_CELL)
                "wifi" -> put(Location.SourceProperties.Keys.POSITION_SOURCE, Location.SourceProperties.Values.POSITION_SOURCE_WIFI)
            }
        }
        // -123_456 is only the default that getInt returns when "satellites" is absent, so the
        // count is stored only when the extra exists.
        if (this@toEsriLocation.extras != null && this@toEsriLocation.extras?.getInt("satellites", -123_456) != -123_456) {
            put(Location.SourceProperties.Keys.SATELLITE_COUNT, this@toEsriLocation.extras!!.getInt("satellites"))
        }
    }
    // Fixes without a bearing take the caller's last known bearing, which is 0 when not given.
    val bearing = if (this.hasBearing()) { this.bearing } else currentLastKnownBearing

    val timeStamp: Instant = Instant.ofEpochMilli(this.time)
    return Location.create(
        position = point,
        horizontalAccuracy = this.accuracy.toDouble(),
        verticalAccuracy = verticalAccuracy.toDouble(),
        speed = this.speed.toDouble(),
        course = bearing.toDouble(),
        lastKnown = lastKnown,
        timestamp = timeStamp,
        additionalSourceProperties = sourceProperties,
    )
}
