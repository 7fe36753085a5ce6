package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAGNSSSystem
import unnamed.ErrorReporter

/**
 * Represents global navigation satellite systems.
 */
public sealed class NmeaGnssSystem(internal val coreNmeagnssSystem: CoreNMEAGNSSSystem) {
    /**
     * Unknown, system pending identification.
     */
    public object Unknown : NmeaGnssSystem(CoreNMEAGNSSSystem.UNKNOWN)

    /**
     * The United States GPS system.
     */
    public object Gps : NmeaGnssSystem(CoreNMEAGNSSSystem.GPS)

    /**
     * The Russian GLONASS system.
     */
    public object Glonass : NmeaGnssSystem(CoreNMEAGNSSSystem.GLONASS)

    /**
     * The European Union Galileo system.
     */
    public object Galileo : NmeaGnssSystem(CoreNMEAGNSSSystem.GALILEO)

    /**
     * The Chinese BeiDou Navigation Satellite System (BDS).
     */
    public object Bds : NmeaGnssSystem(CoreNMEAGNSSSystem.BDS)

    /**
     * The Japanese Quasi-Zenith Satellite System (QZSS).
     */
    public object Qzss : NmeaGnssSystem(CoreNMEAGNSSSystem.QZSS)

    /**
     * The Indian NavIC (Navigation with Indian Constellation) system.
     */
    public object NavIc : NmeaGnssSystem(CoreNMEAGNSSSystem.NAVIC)

    /**
     * Factory for creating instances of [NmeaGnssSystem] objects.
     */
    internal object Factory {
        /**
         * Creates a [NmeaGnssSystem] object from a [CoreNMEAGNSSSystem].
         */
        fun convertToPublic(coreNmeagnssSystem: CoreNMEAGNSSSystem): NmeaGnssSystem = when (coreNmeagnssSystem) {
            // Each known core value maps to its singleton object, so callers can compare results
            // with == or use them in a when.
            CoreNMEAGNSSSystem.UNKNOWN -> Unknown
            CoreNMEAGNSSSystem.GPS -> Gps
            CoreNMEAGNSSSystem.GLONASS -> Glonass
            CoreNMEAGNSSSystem.GALILEO -> Galileo
            CoreNMEAGNSSSystem.BDS -> Bds
            CoreNMEAGNSSSystem.QZSS -> Qzss
            // A core value not listed here falls to the else branch and fails instead of returning
            // a default, so a value added to CoreNMEAGNSSSystem needs its own object and branch.
            CoreNMEAGNSSSystem.NAVIC -> NavIc
            else -> ErrorReporter.fail("Could not convert internal CoreNMEAGNSSSystem enum value to public type.")
        }
    }
}
