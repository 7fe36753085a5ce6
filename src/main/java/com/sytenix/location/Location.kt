package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationSourcePropertiesKeys
import java.time.Instant

/**
 * A location represents a device position. Location properties can be populated by any type
 * of positioning technology, such as Global Navigation Satellite Systems (GNSS), Wi-Fi,
 * Cellular, or Bluetooth.
 *
 * @property position the position of the location
 * @property horizontalAccuracy the horizontal accuracy of the location
 * @property verticalAccuracy the vertical accuracy of the location
 * @property speed the speed of the location
 * @property course the course of the location
 * @property timestamp the timestamp of the location
 * @property lastKnown flag indicating that this location has been automatically restored from
 * cached state at the time of a location provider startup, and should be considered stale.
 * @property additionalSourceProperties an optional dictionary containing additional location
 * provider specific key-value pairs that are associated with the location. Some key value pairs
 * may be available in [SourceProperties] but the list is not guaranteed to be exhaustive.
 */
public sealed class Location(
    internal val coreLocation: CoreLocation
) {
    public val course: Double
        get() = coreLocation.course

    public val horizontalAccuracy: Double
        get() = coreLocation.horizontalAccuracy

    public val lastKnown: Boolean
        get() = coreLocation.lastKnown

    /**
     * Not cached, so each read converts the core object type again.
     */
    internal val objectType: LocationType get() = LocationType.Factory.convertToPublic(coreLocation.objectType)!!

    /**
     * Converted on first read and cached, so later reads return the same Point instance instead of
     * converting the core position again.
     */
    public val position: Point
        get() = _position ?: (Point.Factory.convertToPublic(coreLocation.position) as Point).also { _position = it }
    private var _position: Point? = null

    /**
     * The public name is speed, but the value comes from the core velocity.
     */
    public val speed: Double
        get() = coreLocation.velocity

    /**
     * Protected so a subclass can set it up front; once it is set, the getter below never reads
     * the core timestamp.
     */
    protected lateinit var _timestamp: Instant

    public val timestamp: Instant
        get() {
            // After the first read, the cached value is returned even if the core location
            // changes.
            if (this::_timestamp.isInitialized) return _timestamp
            val timestamp = coreLocation.timestamp
            // Fall back to Instant.MIN when the core location has no timestamp
            _timestamp = timestamp?.instant ?: Instant.MIN
            return _timestamp
        }

    public val verticalAccuracy: Double
        get() = coreLocation.verticalAccuracy

    public val additionalSourceProperties: Map<String, Any>
        get() = _additionalSourceProperties ?: coreLocation.additionalSourceProperties
            .convertToPublic<String, Any>()
            .also { _additionalSourceProperties = it }
    /**
     * Holds the converted dictionary from the first read of additionalSourceProperties, so that
     * conversion runs only once per instance.
     */
    private var _additionalSourceProperties: MutableDictionaryImpl<String, Any>? = null

    public companion object {
        public fun create(
            position: Point,
            horizontalAccuracy: Double,
            verticalAccuracy: Double,
            speed: Double,
            course: Double,
            lastKnown: Boolean = false,
            timestamp: Instant = Instant.now(),
            additionalSourceProperties: Map<String, Any> = emptyMap()
        ): Location {
            return LocationImpl(
                position = position,
                horizontalAccuracy = horizontalAccuracy,
                verticalAccuracy = verticalAccuracy,
                speed = speed,
                course = course,
                lastKnown = lastKnown,
                timestamp = timestamp,
                additionalSourceProperties = additionalSourceProperties
            )
        }
    }

    /** @suppress */
    public object Factory : LocationFactory()

    /**
     * Contains predefined keys and values for source properties that can be associated with a [Location].
     */
    public object SourceProperties {

        /**
         * Contains predefined keys for source properties that can be associated with a [Location].
         */
        public object Keys {
            /**
             * Key strings are fetched from the core once, when Keys is first initialized, and then
             * reused.
             */
            public val POSITION_SOURCE: String =
                CoreLocationSourcePropertiesKeys.getPositionSource()

            public val SATELLITE_COUNT: String =
                CoreLocationSourcePropertiesKeys.getSatelliteCount()
            public val FLOOR: String =
                CoreLocationSourcePropertiesKeys.getFloor()
            public val FLOOR_LEVEL_ID: String =
                CoreLocationSourcePropertiesKeys.getFloorLevelId()
            public val TRANSMITTER_COUNT: String =
                CoreLocationSourcePropertiesKeys.getTransmitterCount()
        }

        /**
         * Contains predefined values for source properties that can be associated with a
         * [Location].
         */
        public object Values {

            /**
             * Unlike the keys, these values are fixed strings defined here, not fetched from the
             * core.
             */
            public val POSITION_SOURCE_GNSS: String = "GNSS"
            public val POSITION_SOURCE_WIFI: String = "WIFI"
            public val POSITION_SOURCE_CELL: String = "CELL"
            public val POSITION_SOURCE_BLUETOOTH: String = "BLE"
        }
    }
}
