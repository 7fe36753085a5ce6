package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilder

/**
 * Base class of the builders that create a Geometry object through [MultipointBuilder], [PointBuilder],
 * [PolylineBuilder], [PolygonBuilder] and [EnvelopeBuilder]. Once a builder object has
 * been created/modified, [GeometryBuilder.toGeometry] can be used to create the Geometry object.
 */
public sealed class GeometryBuilder<T : Geometry>(
    internal val coreGeometryBuilder: CoreGeometryBuilder
) {
    /**
     * Static functions for creating [GeometryBuilder].
     */
    public companion object {
        /**
         * Creates a [GeometryBuilder] via a [GeometryType] plus an optional [SpatialReference].
         *
         * @param geometryType the type of geometry the builder creates.
         * @param spatialReference the [SpatialReference] of the geometry the builder creates.
         * @return a GeometryBuilder
         */
        public fun builder(
            geometryType: GeometryType,
            spatialReference: SpatialReference?
        ): GeometryBuilder<*> {
            // The core chooses the concrete builder from geometryType. A null spatial reference is
            // forwarded as null.
            val coreGeometryBuilder = CoreGeometryBuilder.createFromGeometryTypeAndSpatialReference(
                geometryType.coreGeometryType,
                spatialReference?.coreSpatialReference
            )
            // Throws if the core builder's type is not one of the five that GeometryBuilderFactory
            // maps, because that factory returns null for any other type.
            return GeometryBuilder.Factory.convertToPublic(coreGeometryBuilder)!!
        }

        /**
         * Creates a [GeometryBuilder] via an existing [Geometry] object.
         *
         * @param geometry the geometry the builder starts from.
         * @return a [GeometryBuilder]
         */
        public fun builder(geometry: Geometry): GeometryBuilder<*> {
            val coreGeometryBuilder = CoreGeometryBuilder.createFromGeometry(geometry.coreGeometry)
            // The same !! rule applies here. The builder's concrete type follows the type of the
            // geometry passed in.
            return GeometryBuilder.Factory.convertToPublic(coreGeometryBuilder)!!
        }
    }

    /**
     * Replaces the builder's geometry with [geometry].
     */
    public abstract fun replaceGeometry(geometry: T?)

    /**
     * Gets the [Envelope] associated with the current state of the GeometryBuilder.
     */
    public val extent: Envelope
        // The !! throws if the core reports no extent. Unlike Geometry.extent, this value is not
        // cached, so it reflects the builder's current state.
        get() = Envelope.Factory.convertToPublic(coreGeometryBuilder.extent)!!

    /**
     * Indicates if the current state of the GeometryBuilder has curves.
     */
    public val hasCurves: Boolean
        get() = coreGeometryBuilder.hasCurves

    /**
     * Indicates if the current state of the GeometryBuilder has M Values.
     */
    public val hasM: Boolean
        get() = coreGeometryBuilder.hasM

    /**
     * Indicates if the current state of the GeometryBuilder has Z Values.
     */
    public val hasZ: Boolean
        get() = coreGeometryBuilder.hasZ

    /**
     * Once a non-null value has been read, later reads return it without asking the core again,
     * unless this field is reassigned.
     */
    internal var _spatialReference: SpatialReference? = null
    /**
     * The [SpatialReference] object corresponding to the current state of the GeometryBuilder.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreGeometryBuilder.spatialReference).also {
            _spatialReference = it
        }

    /**
     * The [GeometryBuilderType] object corresponding to the concrete instance of GeometryBuilder.
     */
    internal val objectType: GeometryBuilderType?
        get() = GeometryBuilderType.Factory.convertToPublic(coreGeometryBuilder.objectType)

    /**
     * Indicates if the current state of the GeometryBuilder is empty.
     */
    public fun isEmpty(): Boolean {
        return coreGeometryBuilder.isEmpty
    }

    /**
     * Indicates if the current sketch of the GeometryBuilder is valid.
     */
    public fun isSketchValid(): Boolean {
        return coreGeometryBuilder.isSketchValid
    }

    /**
     * Converts the state of the GeometryBuilder to a [Geometry] object.
     */
    public abstract fun toGeometry(): T

    /**
     * Factory singleton object helper method for [GeometryBuilder]
     */
    public object Factory : GeometryBuilderFactory()
}
