package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreKMLTrackElement
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * An element of a KML gx:Track, holding an instant of time, a coordinate and an angle.
 */
public class KmlTrackElement {
    /**
     * The angle of the track.
     */
    public val angle: KmlOrientation? get() = _angle ?: KmlOrientation.Factory.convertToPublic(coreKmlTrackElement.angle).also {
        // Caches a non-null angle. A null angle is looked up again on the next read.
        _angle = it
    }

    /**
     * The coordinate of the track.
     */
    public val coordinate: Point? get() = _coordinate ?: Point.Factory.convertToPublic(coreKmlTrackElement.coordinate).also {
        // Caches a non-null coordinate. A null coordinate is looked up again on the next read.
        _coordinate = it
    }

    /**
     * The instant of time associated with the track.
     */
    public val instant: Instant
        get() {
            // The instant is converted once from the core's when value and kept for later reads.
            if (!::_instant.isInitialized) {
                _instant = coreKmlTrackElement.getWhen().instant
            }
            return _instant
        }

    /**
     * True if the angle is interpolated, false if given explicitly.
     */
    public val isAngleInterpolated: Boolean get() = coreKmlTrackElement.isAngleInterpolated

    /**
     * True if the coordinate is interpolated, false if given explicitly.
     */
    public val isCoordinateInterpolated: Boolean get() = coreKmlTrackElement.isCoordinateInterpolated

    internal val coreKmlTrackElement: CoreKMLTrackElement
    private var _coordinate: Point? = null
    private lateinit var _instant: Instant
    private var _angle: KmlOrientation? = null

    internal constructor(coreKmlTrackElement: CoreKMLTrackElement) {
        this.coreKmlTrackElement = coreKmlTrackElement
    }

    /**
     * Creates a new KmlTrackElement.
     *
     * @param instant The instant of time associated with the track.
     * @param coordinate The coordinate of the track.
     * @param angle The angle of the track (optional).
     */
    public constructor(instant: Instant, coordinate: Point?, angle: KmlOrientation?) : this(
        CoreKMLTrackElement(instant.coreDateTime, coordinate?.corePoint, angle?.coreKmlOrientation)
    ) {
        // Coordinate and angle are cached from the arguments. The instant is not, so its first
        // read converts it back from the core value.
        _coordinate = coordinate
        _angle = angle
    }

    internal object Factory : WrappingFactory<CoreKMLTrackElement, KmlTrackElement>(::KmlTrackElement)

    /**
     * Dictates whether two KmlTrackElement objects are the same.
     */
    override fun equals(other: Any?): Boolean {
        /**
         * Equality depends only on the core elements, not on which cached values each wrapper
         * holds.
         */
        if (other is KmlTrackElement) {
            return coreKmlTrackElement == other.coreKmlTrackElement
        }
        return false
    }

    /**
     * Returns an integer hash code value for this KmlTrackElement.
     */
    override fun hashCode(): Int {
        // Uses the same core element as equals, so equal elements give equal hash codes.
        return coreKmlTrackElement.hash().toInt()
    }
}
