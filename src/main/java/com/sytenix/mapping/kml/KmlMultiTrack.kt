package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLMultiTrack
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of Kml Tracks objects.
 */
public class KmlMultiTrack : KmlGeometry {
    /**
     * Creates a new KmlMultiTrack
     * @param tracks A collection of KmlTracks.
     * @param isInterpolated True for interpolation (KML) between track points, and
     * false otherwise.
     */
    public constructor(tracks: Iterable<KmlTrack>, isInterpolated: Boolean = false): this(
        CoreKMLMultiTrack(
            tracks.createCoreArray(CoreElementType.KMLTRACK), isInterpolated
        )
    )
    /**
     * Used by Factory to wrap an existing core multi track.
     */
    internal constructor(coreKmlMultiTrack: CoreKMLMultiTrack) : super(coreKmlMultiTrack) {
        this.coreKmlMultiTrack = coreKmlMultiTrack
    }
    /**
     * tracks and isInterpolated read through to this object on every access; no list is cached
     * here, so each read of tracks converts again.
     */
    internal val coreKmlMultiTrack: CoreKMLMultiTrack

    /**
     * Get the list of tracks in this KmlMultiTrack.
     */
    public val tracks: List<KmlTrack>
        get() = coreKmlMultiTrack.tracks.convertToPublic()

    /**
     * True for interpolation (KML) between track points, and false otherwise.
     */
    public val isInterpolated: Boolean
        get() = coreKmlMultiTrack.isInterpolated

    /**
     * Builds wrappers from core objects through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreKMLMultiTrack, KmlMultiTrack>(::KmlMultiTrack)
}
