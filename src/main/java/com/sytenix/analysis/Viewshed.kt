package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.kotlinextensions.lte

/**
 * The base class for all viewsheds.
 *
 * There are two kinds of viewsheds: [LocationViewshed], and [GeoElementViewshed].
 */
public sealed class Viewshed(
    internal val coreViewshed: CoreViewshed,
) : Analysis(coreViewshed) {

    /**
     * Whether or not to visualize the frustum outline.
     */
    public var frustumOutlineVisible: Boolean
        get() = coreViewshed.frustumOutlineVisible
        set(value) {
            coreViewshed.frustumOutlineVisible = value
        }

    /**
     * The horizontal angle of the frustum in degrees.
     */
    public var horizontalAngle: Double
        get() = coreViewshed.horizontalAngle
        set(value) {
            coreViewshed.horizontalAngle = value
        }

    /**
     * The maximum distance the viewshed is cast, in meters, or null if no positive maximum distance is set.
     */
    public var maxDistance: Double?
        get() = coreViewshed.maxDistance.takeIf { !it.lte(0.0) && !it.isNaN() }
        set(value) {
            // Null, NaN and negative values are all stored as 0.0, which the getter reports as
            // null. For example, setting -5.0 and reading back gives null, and so does setting
            // 0.0.
            coreViewshed.maxDistance = value.takeIf { it != null && !it.isNaN() && it >= 0.0 } ?: 0.0
        }

    /**
     * The minimum distance the viewshed is cast, in meters, or null if no positive minimum distance is set.
     */
    public var minDistance: Double?
        get() = coreViewshed.minDistance.takeIf { !it.lte(0.0) && !it.isNaN() }
        set(value) {
            // Uses the same rule as maxDistance: anything that is not a non-negative number
            // becomes 0.0 in the core, and a stored 0.0 reads back as null.
            coreViewshed.minDistance = value.takeIf { it != null && !it.isNaN() && it >= 0.0 } ?: 0.0
        }

    /**
     * The vertical angle of the frustum in degrees.
     */
    public var verticalAngle: Double
        get() = coreViewshed.verticalAngle
        set(value) {
            coreViewshed.verticalAngle = value
        }

    /**
     * Wraps a CoreViewshed as a LocationViewshed or a GeoElementViewshed, depending on its type.
     */
    internal object Factory : ViewshedFactory()

    /**
     * These colors are read and written through static CoreViewshed calls. Changing one applies to
     * every viewshed, not to a single instance.
     */
    public companion object {

        /**
         * The color of the frustum visualization in the output image.
         */
        public var frustumOutlineColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getFrustumOutlineColor())!!
            set(value) {
                CoreViewshed.setFrustumOutlineColor(value.coreColor)
            }

        /**
         * The color of the image when pixels are not visible.
         */
        public var obstructedColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getObstructedColor())!!
            set(value) {
                CoreViewshed.setObstructedColor(value.coreColor)
            }

        /**
         * The color of the image when pixels are visible.
         */
        public var visibleColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getVisibleColor())!!
            set(value) {
                CoreViewshed.setVisibleColor(value.coreColor)
            }
    }
}
