package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLAltitudeMode
import unnamed.ErrorReporter

/**
 * Alter the altitude according to the KML specification.
 */
public sealed class KmlAltitudeMode(internal val coreKmlAltitudeMode: CoreKMLAltitudeMode) {
    /**
     * The altitude is interpreted as absolute.
     */
    public object Absolute : KmlAltitudeMode(CoreKMLAltitudeMode.ABSOLUTE)

    /**
     * The altitude is ignored and the feature is clamped to the ground.
     */
    public object ClampToGround : KmlAltitudeMode(CoreKMLAltitudeMode.CLAMPTOGROUND)

    /**
     * The altitude is interpreted as the height above the ground.
     */
    public object RelativeToGround : KmlAltitudeMode(CoreKMLAltitudeMode.RELATIVETOGROUND)

    /**
     * The altitude mode is unknown.
     */
    public object Unknown : KmlAltitudeMode(CoreKMLAltitudeMode.UNKNOWN)

    /**
     * Maps each core altitude mode to its matching singleton, so the same core value always gives
     * the same object.
     */
    internal object Factory {
        fun convertToPublic(coreKmlAltitudeMode: CoreKMLAltitudeMode): KmlAltitudeMode {
            return when (coreKmlAltitudeMode) {
                CoreKMLAltitudeMode.ABSOLUTE -> Absolute
                CoreKMLAltitudeMode.CLAMPTOGROUND -> ClampToGround
                CoreKMLAltitudeMode.RELATIVETOGROUND -> RelativeToGround
                CoreKMLAltitudeMode.UNKNOWN -> Unknown

                else -> {
                    ErrorReporter.fail("Could not convert internal CoreKMLAltitudeMode enum value to public type.")
                }
            }
        }
    }
}
