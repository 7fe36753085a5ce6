package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipointBuilder
import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Builds a [Multipoint].
 */
public class MultipointBuilder(internal val coreMultipointBuilder: CoreMultipointBuilder) : GeometryBuilder<Multipoint>(coreMultipointBuilder) {
    internal object Factory : WrappingFactory<CoreMultipointBuilder, MultipointBuilder>(::MultipointBuilder)

    /**
     * Filled on first read of points and replaced by the setter.
     */
    private var _points: MutablePointCollection? = null

    /**
     * The points that are currently being built.
     */
    public var points: MutablePointCollection
        get() =
            _points ?: MutablePointCollection.Factory.convertToPublic(coreMultipointBuilder.points)!!
                .also { _points = it }
        set(value) {
            // The cache and the core builder are updated together, so the getter returns the
            // assigned collection and the builder builds from its contents.
            _points = value
            coreMultipointBuilder.points = value.coreMutablePointCollection
        }

    /**
     * Alters the geometry of this builder without creating a new builder.
     *
     * @param geometry - The [Multipoint] geometry to be built going forward.
     */
    public override fun replaceGeometry(geometry: Multipoint?) {
        // A null geometry is passed on to the core builder as null.
        coreMultipointBuilder.replaceGeometry(geometry?.coreMultipoint)
        return Unit
    }

    /**
     * Converts the property values of this builder to an immutable Multipoint instance.
     */
    public override fun toGeometry(): Multipoint = Multipoint.Factory.convertToPublic(coreMultipointBuilder.toGeometry() as CoreMultipoint)!!

    /**
     * Creates a MultipointBuilder using the supplied [Multipoint].
     *
     * @param multipoint the [Multipoint] on which the builder is based
     * @param block applied to the new builder once it is created
     */
    public constructor(multipoint: Multipoint?, block: MultipointBuilder.() -> Unit = {}) : this(CoreMultipointBuilder(multipoint?.coreMultipoint)) {
        // block runs after the core builder exists, so it can read and change the builder's state.
        block()
    }

    /**
     * Creates a MultipointBuilder using the supplied list of [Point]s and an optional
     * [SpatialReference].
     *
     * @param points the list of [Point]s to build into a MultipointBuilder
     * @param spatialReference the [SpatialReference] on which the builder is based
     * @param block applied to the new builder once the points are added
     */
    public constructor(points: Iterable<Point>, spatialReference: SpatialReference? = null, block: MultipointBuilder.() -> Unit = {}) : this(CoreMultipointBuilder(spatialReference?.coreSpatialReference ?: points.firstOrNull()?.spatialReference?.coreSpatialReference)) {
        // The spatial reference is fixed before any point is added. An explicit argument wins;
        // otherwise the first point's reference is used. For an empty iterable with no argument,
        // the builder starts with a null reference.
        this.points.addAll(points)
        // block runs after all points are added, so it sees and can modify them.
        block()
    }

    /**
     * Creates a MultipointBuilder using the supplied [SpatialReference].
     *
     * @param spatialReference the [SpatialReference] on which the builder is based
     * @param block applied to the new builder once it is created
     */
    public constructor(spatialReference: SpatialReference? = null, block: MultipointBuilder.() -> Unit = {}) : this(CoreMultipointBuilder(spatialReference?.coreSpatialReference)) {
        // block runs once the core builder is created with the given spatial reference, or with
        // null.
        block()
    }
}
