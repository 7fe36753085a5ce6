package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLStyleType
import unnamed.ErrorReporter

/**
 * The type of a KmlStyle value.
 */
public sealed class KmlStyleType private constructor(
    internal val coreKmlStyleType: CoreKMLStyleType
) {
    /**
     * Not a valid [KmlStyleType].
     */
    public object Unknown : KmlStyleType(CoreKMLStyleType.UNKNOWN)

    /**
     * A valid type of KML style for the associated KML object.
     */
    public object KmlLineStyle : KmlStyleType(CoreKMLStyleType.KMLLINESTYLE)

    /**
     * A valid type of KML style for the associated KML object.
     */
    public object KmlIconStyle : KmlStyleType(CoreKMLStyleType.KMLICONSTYLE)

    /**
     * A valid type of KML style for the associated KML object.
     */
    public object KmlPolygonStyle : KmlStyleType(CoreKMLStyleType.KMLPOLYGONSTYLE)

    /**
     * A valid type of KML style for the associated KML object.
     */
    public object KmlLabelStyle : KmlStyleType(CoreKMLStyleType.KMLLABELSTYLE)

    /**
     * Maps a core style type to its public singleton. Unknown is a real mapping here, not a
     * failure.
     */
    internal object Factory {
        fun convertToPublic(coreKmlStyleType: CoreKMLStyleType): KmlStyleType? = when (coreKmlStyleType) {
            CoreKMLStyleType.UNKNOWN -> Unknown
            CoreKMLStyleType.KMLLINESTYLE -> KmlLineStyle
            CoreKMLStyleType.KMLICONSTYLE -> KmlIconStyle
            CoreKMLStyleType.KMLPOLYGONSTYLE -> KmlPolygonStyle
            CoreKMLStyleType.KMLLABELSTYLE -> KmlLabelStyle
            else -> {
                // Values outside the listed cases are reported and return null. Unknown is never
                // used as a fallback.
                ErrorReporter.report("Could not convert internal CoreKMLStyleType enum value to public type.").let { null }
            }
        }
    }

}
