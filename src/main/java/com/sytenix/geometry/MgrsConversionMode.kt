package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMGRSConversionMode
import unnamed.ErrorReporter

/**
 * Provides the different conversion modes for [Point] geometries to MGRS
 * [String] coordinates.
 */
public sealed class MgrsConversionMode(internal val coreMgrsConversionMode: CoreMGRSConversionMode) {

    public object Automatic : MgrsConversionMode(CoreMGRSConversionMode.AUTOMATIC)

    /**
     * Polar regions are assumed to be members of MGRS grid zone "01N" or "01S."
     */
    public object Old180InZone01 : MgrsConversionMode(CoreMGRSConversionMode.OLD180INZONE01)

    /**
     * Polar regions are assumed to be members of MGRS grid zone "60N" or "60S."
     */
    public object Old180InZone60 : MgrsConversionMode(CoreMGRSConversionMode.OLD180INZONE60)

    /**
     * Polar regions are assumed to be members of MGRS grid zone "01N" or "01S."
     */
    public object New180InZone01 : MgrsConversionMode(CoreMGRSConversionMode.NEW180INZONE01)

    /**
     * Polar regions are assumed to be members of MGRS grid zone "60N" or "60S."
     */
    public object New180InZone60 : MgrsConversionMode(CoreMGRSConversionMode.NEW180INZONE60)

    internal object Factory {
        /**
         * Unknown core values are reported rather than thrown, and the result is null, so callers
         * must handle null.
         */
        fun convertToPublic(coreMgrsConversionMode: CoreMGRSConversionMode): MgrsConversionMode? {
            // Every core value maps to one singleton object, so the result can be compared by
            // identity.
            when (coreMgrsConversionMode) {
                CoreMGRSConversionMode.AUTOMATIC -> return MgrsConversionMode.Automatic
                CoreMGRSConversionMode.NEW180INZONE01 -> return MgrsConversionMode.New180InZone01
                CoreMGRSConversionMode.NEW180INZONE60 -> return MgrsConversionMode.New180InZone60
                CoreMGRSConversionMode.OLD180INZONE01 -> return MgrsConversionMode.Old180InZone01
                CoreMGRSConversionMode.OLD180INZONE60 -> return MgrsConversionMode.Old180InZone60
                else -> ErrorReporter.report("Could not convert internal CoreMGRSConversionMode enum value to public type.")
            }
            // Only reached from the else branch, after the error has been reported.
            return null
        }
    }
}
