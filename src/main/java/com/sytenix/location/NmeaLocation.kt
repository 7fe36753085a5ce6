package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about the device location as reported by an NMEA source.
 */
public class NmeaLocation internal constructor(
    internal val coreNmeaLocation: CoreNMEALocation
) : Location(coreNmeaLocation) {
    /**
     * The accuracy type of the fix.
     */
    public val accuracyType: NmeaAccuracyType
        get() = NmeaAccuracyType.Factory.convertToPublic(coreNmeaLocation.accuracyType)!!

    /**
     * The age of the DGPS correction.
     */
    public val dgpsAge: Double
        get() = coreNmeaLocation.dgpsAge

    /**
     * The type of the NMEA fix.
     */
    public val fixType: NmeaFixType
        get() = NmeaFixType.Factory.convertToPublic(coreNmeaLocation.fixType)!!

    /**
     * The difference between the ellipsoid surface and mean sea level.
     */
    public val geoidalSeparation: Double
        get() = coreNmeaLocation.geoidalSeparation

    /**
     * Horizontal dilution of precision.
     */
    public val hdop: Double
        get() = coreNmeaLocation.hdop

    /**
     * The height above the geoid.
     */
    public val heightAboveGeoid: Double
        get() = coreNmeaLocation.heightAboveGeoid

    /**
     * Latitude standard deviation, or null if not available.
     */
    public val latitudeError: Double?
        get() = if (coreNmeaLocation.latitudeError.isNaN()) null
        else coreNmeaLocation.latitudeError

    /**
     * Longitude standard deviation, or null if not available.
     */
    public val longitudeError: Double?
        get() = if (coreNmeaLocation.longitudeError.isNaN()) null
        else coreNmeaLocation.longitudeError

    /**
     * The magnetic variation at the given position, or null if not available.
     */
    public val magneticVariation: Double?
        get() = if (coreNmeaLocation.magneticVariation.isNaN()) null
        else coreNmeaLocation.magneticVariation

    /**
     * Position dilution of precision.
     */
    public val pdop: Double
        get() = coreNmeaLocation.pdop

    /**
     * Holds the converted received position after the first read, so later reads return the same
     * Point instance without converting again. The !! means a null conversion result throws
     * NullPointerException rather than being returned. No other cached property exists here:
     * satellites, accuracyType and the other getters read the core object on every access.
     */
    private var _receivedPosition: Point? = null

    /**
     * A non-interpolated, non-dead-reckoned position.
     */
    public val receivedPosition: Point
        get() = _receivedPosition
            ?: Point.Factory.convertToPublic(coreNmeaLocation.receivedPosition)!!
            .also { _receivedPosition = it }

    /**
     * The ID of the differential reference station.
     */
    public val referenceStationId: Int
        get() = coreNmeaLocation.referenceStationId

    /**
     * The satellites reported with this location.
     */
    public val satellites: List<NmeaSatelliteInfo>
        get() = coreNmeaLocation.satellites.convertToPublic()

    /**
     * Vertical dilution of precision.
     */
    public val vdop: Double
        get() = coreNmeaLocation.vdop

    /**
     * The factory object to create an [NmeaLocation] from an [CoreNMEALocation].
     */
    internal object Factory
        : WrappingFactory<CoreNMEALocation, NmeaLocation>(::NmeaLocation)
}
