package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEASatelliteInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about a particular satellite as reported by an NMEA source.
 */
public class NmeaSatelliteInfo internal constructor(
    internal val coreNmeaSatelliteInfo: CoreNMEASatelliteInfo
) {
    /**
     * The satellite's azimuth.
     */
    public val azimuth: Double
        get() = coreNmeaSatelliteInfo.azimuth

    /**
     * The satellite's elevation.
     */
    public val elevation: Double
        get() =
        coreNmeaSatelliteInfo.elevation

    /**
     * The satellite's ID.
     */
    public val id: Int
        get() = coreNmeaSatelliteInfo.id

    /**
     * The in use state indicates whether the satellite is in use.
     */
    public val inUse: Boolean
        get() = coreNmeaSatelliteInfo.inUse

    /**
     * The satellite's signal-to-noise ratio.
     */
    public val snr: Int
        get() = coreNmeaSatelliteInfo.snr

    /**
     * The satellite's system.
     */
    public val system: NmeaGnssSystem
        get() = NmeaGnssSystem.Factory.convertToPublic(coreNmeaSatelliteInfo.system)

    /**
     * The factory object to create an [NmeaSatelliteInfo] from an [CoreNMEASatelliteInfo].
     */
    internal object Factory
        : WrappingFactory<CoreNMEASatelliteInfo, NmeaSatelliteInfo>(::NmeaSatelliteInfo)
}
