package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreBeaconInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The [BeaconInfo] class contains iBeacon information such as UUID, Major and Minor as well as the iBeacon signal
 * strength and the position of the iBeacon itself.
 */
public class BeaconInfo(internal val coreBeaconInfo: CoreBeaconInfo) {

    /**
     * The battery level of the device.
     */
    public val batteryLevel: Byte
        get() = coreBeaconInfo.batteryLevel

    // cached public wrapper of the core iBeacon identifier
    private lateinit var _iBeaconIdentifier: BeaconIdentifier

    /**
     * The iBeacon identifier used for distinguishing specific iBeacon devices from each other.
     */
    public val iBeaconIdentifier: BeaconIdentifier
        get() {
            // The wrapper is built once and reused, so later reads return the same
            // BeaconIdentifier instance.
            if (::_iBeaconIdentifier.isInitialized) {
                return _iBeaconIdentifier
            }
            // The !! throws a NullPointerException if the conversion yields null, and nothing is
            // cached then.
            return BeaconIdentifier.Factory.convertToPublic(coreBeaconInfo.iBeaconIdentifier)!!
                .also { _iBeaconIdentifier = it }
        }

    /**
     * The most recent known signal strength between the device and the iBeacon.
     */
    public val lastRssi: Byte
        get() = coreBeaconInfo.lastRSSI

    // cached conversion of the core last seen date time
    private lateinit var _lastSeen: Instant

    /**
     * Time the beacon data was last seen.
     */
    public val lastSeen: Instant
        get() {
            if (::_lastSeen.isInitialized) {
                return _lastSeen
            }
            // The converted Instant is kept, so the core lastSeen value is read only on first
            // access.
            _lastSeen = coreBeaconInfo.lastSeen.instant
            return _lastSeen
        }

    // cached public wrapper of the core position
    private var _position: Point? = null

    /**
     * The position of the iBeacon when the data was last seen.
     */
    public val position: Point?
        get() {
            // A null result is not cached, so each read retries the conversion until a Point is
            // returned.
            return _position ?: Point.Factory.convertToPublic(coreBeaconInfo.position).also { _position = it }
        }

    /**
     * The transmission power of the beacon.
     */
    public val txPower: Byte
        get() = coreBeaconInfo.txPower

    /**
     * The unique identifier of the iBeacon.
     */
    public val uniqueBeaconId: String
        get() = coreBeaconInfo.uniqueBeaconId

    internal object Factory : WrappingFactory<CoreBeaconInfo, BeaconInfo>(::BeaconInfo)
}
