package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAFixType
import unnamed.ErrorReporter

/** Represents the Global Positioning System (GPS) fix type reported by a
 * [NmeaLocationDataSource].
 */
public sealed class NmeaFixType private constructor(
    internal val coreNmeaFixType: CoreNMEAFixType
) {
    /**
     * The NMEA fix type is set to [Invalid] when the position fix is invalid.
     */
    public object Invalid : NmeaFixType(CoreNMEAFixType.INVALID)

    /**
     * The NMEA fix type is set to [Standard] when using a standard GPS position.
     */
    public object Standard : NmeaFixType(CoreNMEAFixType.STANDARD)

    /**
     * The NMEA fix type is set to [Dgps] when using a differential
     * (Satellite-Based Augmentation System (SBAS)) position.
     */
    public object Dgps : NmeaFixType(CoreNMEAFixType.DGPS)

    /**
     * The NMEA fix type is set to [Pps] when using the signal of a military
     * precise positioning service (PPS) whose accuracy is better than the normal non-military
     * signal.
     */
    public object Pps : NmeaFixType(CoreNMEAFixType.PPS)

    /**
     * The NMEA fix type is set to [Rtk] when using the real-time kinematic positioning
     * (RTK) with integer floating point positioning.
     */
    public object Rtk : NmeaFixType(CoreNMEAFixType.RTK)

    /**
     * The NMEA fix type is set to [Frtk] when using a fixed real-time kinematic
     * positioning with integer positioning.
     */
    public object Frtk : NmeaFixType(CoreNMEAFixType.FRTK)

    /**
     * The NMEA fix type is set to [Estimated] when using an estimated position from
     * dead reckoning.
     */
    public object Estimated : NmeaFixType(CoreNMEAFixType.ESTIMATED)

    /**
     * The NMEA fix type is set to [Manual] when specifying a position
     * manually.
     */
    public object Manual : NmeaFixType(CoreNMEAFixType.MANUAL)

    /**
     * The NMEA fix type is set to [Simulation] for a simulated position.
     */
    public object Simulation : NmeaFixType(CoreNMEAFixType.SIMULATION)

    /**
     * Maps each of the nine core fix types to its singleton. The mapping is one to one, so the
     * coreNmeaFixType of any object converts back to that same object.
     */
    internal object Factory {
        fun convertToPublic(coreNmeaFixType: CoreNMEAFixType): NmeaFixType? {
            return when (coreNmeaFixType) {
                // INVALID is a fix type with its own object, not a failed conversion; only values
                // with no case here return null.
                CoreNMEAFixType.INVALID -> Invalid
                CoreNMEAFixType.STANDARD -> Standard
                CoreNMEAFixType.DGPS -> Dgps
                CoreNMEAFixType.PPS -> Pps
                CoreNMEAFixType.RTK -> Rtk
                CoreNMEAFixType.FRTK -> Frtk
                CoreNMEAFixType.ESTIMATED -> Estimated
                CoreNMEAFixType.MANUAL -> Manual
                CoreNMEAFixType.SIMULATION -> Simulation
                else -> {
                    // An unlisted core value is reported and turned into null rather than thrown,
                    // so callers need to handle null separately from Invalid.
                    ErrorReporter.report(
                        "Could not convert internal CoreNMEAFixType " +
                                "enum value to public type."
                    )
                    null
                }
            }
        }
    }
}
