package com.sytenix.location

import com.sytenix.internal.jni.CoreSensorType
import unnamed.ErrorReporter

/**
 * The possible location sensors that can be checked for support.
 */
public sealed class SensorType(internal val coreSensorType: CoreSensorType) {

    /**
     * Global positioning system.
     */
    public object Gps : SensorType(CoreSensorType.GPS)

    /**
     * Bluetooth low energy iBeacon.
     */
    public object IBeacon : SensorType(CoreSensorType.IBEACON)

    /**
     * Magnetometer.
     */
    public object Magnetometer : SensorType(CoreSensorType.MAGNETOMETER)

    /**
     * Accelerometer.
     */
    public object Accelerometer : SensorType(CoreSensorType.ACCELEROMETER)

    /**
     * Gyroscope.
     */
    public object Gyroscope : SensorType(CoreSensorType.GYROSCOPE)

    /**
     * Wi-Fi wireless LAN.
     */
    public object Wifi : SensorType(CoreSensorType.WIFI)

    /**
     * Apple Indoor Positioning System.
     */
    public object AppleIps : SensorType(CoreSensorType.APPLEIPS)

    public companion object Factory {
        /**
         * Convert from the internal CoreSensorType type to the public SensorType type.
         */
        public fun convertToPublic(coreSensorType: CoreSensorType): SensorType? {
            // Each core value maps to its singleton object, so repeated conversions of one value
            // always return the same instance.
            return when (coreSensorType) {
                CoreSensorType.GPS -> Gps
                CoreSensorType.IBEACON -> IBeacon
                CoreSensorType.MAGNETOMETER -> Magnetometer
                CoreSensorType.ACCELEROMETER -> Accelerometer
                CoreSensorType.GYROSCOPE -> Gyroscope
                CoreSensorType.WIFI -> Wifi
                CoreSensorType.APPLEIPS -> AppleIps
                else -> {
                    // A core value without a branch above lands here. It is reported rather than
                    // thrown, and the caller gets null.
                    ErrorReporter.report("Could not convert internal CoreSensorType enum value to public type.")
                    null
                }
            }
        }
    }
}
