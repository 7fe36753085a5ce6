package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLNodeType

/**
 * Enumeration that represents the type of a specific [KmlNode].
 */
public sealed class KmlNodeType(internal val coreKmlNodeType: CoreKMLNodeType) {
    /** A KML document. */
    public object KmlDocument : KmlNodeType(CoreKMLNodeType.KMLDOCUMENT)

    /** A KML folder. */
    public object KmlFolder : KmlNodeType(CoreKMLNodeType.KMLFOLDER)

    /** A KML network link. */
    public object KmlNetworkLink : KmlNodeType(CoreKMLNodeType.KMLNETWORKLINK)

    /** A KML placemark. */
    public object KmlPlacemark : KmlNodeType(CoreKMLNodeType.KMLPLACEMARK)

    /** A KML photo overlay. */
    public object KmlPhotoOverlay : KmlNodeType(CoreKMLNodeType.KMLPHOTOOVERLAY)

    /** A KML ground overlay. */
    public object KmlGroundOverlay : KmlNodeType(CoreKMLNodeType.KMLGROUNDOVERLAY)

    /** A KML screen overlay. */
    public object KmlScreenOverlay : KmlNodeType(CoreKMLNodeType.KMLSCREENOVERLAY)

    /**
     * A KML tour, which is separate from the top-level hierarchy.
     * The tour references nodes from the top-level hierarchy
     * but "plays" them in a pre-defined sequence.
     **/
    public object KmlTour : KmlNodeType(CoreKMLNodeType.KMLTOUR)

    /** An unknown KML node type. */
    public object Unknown : KmlNodeType(CoreKMLNodeType.UNKNOWN)

    /**
     * Public so other packages can convert core values, but hidden from docs by the suppress tag.
     */
    public object Factory {
        /**
         * @return the equivalent public [KmlNodeType]
         *
         * @suppress
         */
        public fun convertToPublic(coreKmlNodeType: CoreKMLNodeType): KmlNodeType {
            // Inside this class, KmlDocument and the other names resolve to the nested objects,
            // not to the node classes of the same name. The mapping is one to one, including
            // UNKNOWN.
            return when (coreKmlNodeType) {
                CoreKMLNodeType.KMLDOCUMENT -> KmlDocument
                CoreKMLNodeType.KMLFOLDER -> KmlFolder
                CoreKMLNodeType.KMLNETWORKLINK -> KmlNetworkLink
                CoreKMLNodeType.KMLPLACEMARK -> KmlPlacemark
                CoreKMLNodeType.KMLPHOTOOVERLAY -> KmlPhotoOverlay
                CoreKMLNodeType.KMLGROUNDOVERLAY -> KmlGroundOverlay
                CoreKMLNodeType.KMLSCREENOVERLAY -> KmlScreenOverlay
                CoreKMLNodeType.KMLTOUR -> KmlTour
                // Any core value without a public counterpart throws, so the objectType getter on
                // KmlNode throws too.
                CoreKMLNodeType.UNKNOWN -> Unknown
                else -> throw RuntimeException("Could not convert internal CoreKMLNodeType enum value to public type.")
            }
        }
    }
}
