package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipartBuilder

/**
 * An abstract base class for MultipartBuilder, such as [PolygonBuilder]
 * and [PolylineBuilder].
 *
 * @param T Specifies the type of [Multipart] to build.
 */
public sealed class MultipartBuilder<T : Multipart>(internal val coreMultipartBuilder: CoreMultipartBuilder) : GeometryBuilder<T>(coreMultipartBuilder) {
    internal object Factory : MultipartBuilderFactory()
    /**
     * Filled on first read of parts and replaced by the setter.
     */
    private var _parts: MutablePartCollection? = null

    /**
     * Adds a point to the geometry builder.
     */
    public fun addPoint(point: Point): Int = coreMultipartBuilder.addPoint(point.corePoint).toInt()

    /**
     * Adds a point to the geometry builder.
     */
    public fun addPoint(x: Double, y: Double, z: Double): Int = coreMultipartBuilder.addPointXYZ(x, y, z).toInt()

    /**
     * Adds a point to the geometry builder.
     */
    public fun addPoint(x: Double, y: Double): Int = coreMultipartBuilder.addPointXY(x, y).toInt()

    /**
     * Gets or sets the parts that are currently being built.
     */
    public var parts: MutablePartCollection
        get() =
            _parts ?: MutablePartCollection.Factory.convertToPublic(coreMultipartBuilder.parts)!!
                .also { _parts = it }
        set(value) {
            // The cache and the core builder are updated together, so the getter returns the
            // assigned collection and the builder builds from its contents.
            _parts = value
            coreMultipartBuilder.parts = value.coreMutablePartCollection
        }
}
