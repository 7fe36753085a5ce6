package com.sytenix.mapping.view

import com.sytenix.geometry.AngularUnit
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Multipoint
import com.sytenix.geometry.Point
import com.sytenix.geometry.PointBuilder
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.symbology.CompositeSymbol
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.symbology.SymbolAngleAlignment

private const val ANIMATION_TIME: Long = 300L

/**
 * Returns the callout location for the given geometry: the geometry itself if it is a point,
 * otherwise the vertex or coordinate of the geometry (projected into this point's spatial reference)
 * nearest to this point. Falls back to this point, or to the center of the geometry's extent
 * when there is no point or spatial reference.
 */
internal fun Point?.calloutLocation(geometry: Geometry): Point {
    // A point geometry is returned as is, even when the receiver is null or in another spatial
    // reference.
    if (geometry is Point) {
        return geometry
    }
    val spatialReference = this?.spatialReference
    if (this != null && spatialReference != null) {
        val projectedGeometry =
            GeometryEngine.projectOrNull(geometry, spatialReference)
                ?.let { GeometryEngine.normalizeCentralMeridian(it) }
        if (projectedGeometry != null) {
            // normalize point from user to the bounds of the spatial reference
            val point = PointBuilder(this)
            // The user's point is normalized so it lies in the same wrap-around range as the
            // geometry, whose central meridian was normalized above.
            point.normalize()
            val nearest =
                when (projectedGeometry) {
                    is Multipoint -> {
                        GeometryEngine.nearestVertex(projectedGeometry, point.toGeometry())
                    }
                    else -> {
                        GeometryEngine.nearestCoordinate(
                            projectedGeometry,
                            point.toGeometry()
                        )
                    }
                }
            nearest?.coordinate?.let {
                return it
            }
        }
        // Falls back to the receiver, not normalized, when projection fails or no nearest
        // coordinate is found.
        return this
    }
    // Used only when there is no receiver or it has no spatial reference.
    return geometry.extent.center
}

/**
 * Computes the leader point offset of a MarkerSymbol: the leader offset, rotated by the symbol angle
 * when it is not zero, plus the symbol offset, with the y axis flipped.
 */
internal fun MarkerSymbol.leaderPointOffset(): LeaderPointOffset {
    val leaderOffset = DoubleXY(leaderOffsetX, leaderOffsetY)
    // The angle is in degrees and converted to radians; a zero angle skips rotation.
    val rotation =if (angle != 0.0f) rotate(leaderOffset, AngularUnit.degrees.toRadians(angle)) else leaderOffset
    val offset = DoubleXY(offsetX, offsetY)
    val offsetResult = offset(rotation, offset)
    // The y component is negated, e.g. a combined offset of (4, 6) gives (4, -6).
    val leaderPointOffset = DoubleXY(offsetResult.x, -offsetResult.y)
    // The flag is true only for Map angle alignment.
    return LeaderPointOffset(leaderPointOffset, angleAlignment == SymbolAngleAlignment.Map)
}

/**
 * If the symbol is a CompositeSymbol, return the leaderPointOffset result of the first MarkerSymbol it contains,
 * otherwise return the default offset.
 */
internal fun CompositeSymbol.leaderPointOffset(): LeaderPointOffset {
    // Only the first MarkerSymbol counts; with no marker symbols the default LeaderPointOffset is
    // returned.
    return symbols.mapNotNull { it as? MarkerSymbol }
        .firstOrNull()
        ?.leaderPointOffset() ?: LeaderPointOffset()
}

/**
 * The rotation of SceneView's current viewpoint or MapView's map rotation.
 */
internal fun GeoView.rotation(): Double {
    // A SceneView without a current viewpoint gives 0.0; any other GeoView is cast to MapView and
    // fails if it is not one.
    return if (this is SceneView) getCurrentViewpoint(ViewpointType.CenterAndScale)?.rotation ?: 0.0
    else (this as MapView).mapRotation.value.toDouble()
}
