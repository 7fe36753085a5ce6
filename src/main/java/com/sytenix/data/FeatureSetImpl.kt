/*
 * Wraps a CoreFeatureSet as a public FeatureSet by forwarding fields, geometry type and iteration
 * to the core object and converting each result to its public type on every access. Only the
 * spatial reference is converted once and then kept.
 */
package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureSet

/**
 * An implementation of FeatureSet that can be used to wrap unknown or internal queries
 * of Feature from CoreFeatureSet
 */
internal class FeatureSetImpl(internal val coreFeatureSet: CoreFeatureSet) :
    FeatureSet {

    override val fields: List<Field>
        get() = coreFeatureSet.fields.convertToPublic()

    override val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureSet.geometryType)!!

    private var _spatialReference: SpatialReference? = null

    /**
     * A null conversion result is not kept, because the elvis check treats a stored null as unset,
     * so each later read asks the core again.
     */
    override val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreFeatureSet.spatialReference).also {
                _spatialReference = it
            }

    override fun iterator(): Iterator<Feature> = coreFeatureSet.iterator().convertToPublic()

}
