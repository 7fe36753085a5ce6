package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityObservation
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/** A dynamic entity geometry and attributes at a point in time.
 */
class DynamicEntityObservation internal constructor(
    internal val coreDynamicEntityObservation: CoreDynamicEntityObservation
) : GeoElement by GeoElementImpl(coreDynamicEntityObservation) {

    /**
     * Wraps a core observation as the public type. dynamicEntity and id are not cached: each read
     * goes back to the core object, and dynamicEntity can be null.
     */
    internal object Factory : WrappingFactory<CoreDynamicEntityObservation, DynamicEntityObservation>(
        ::DynamicEntityObservation
    )

    /** The DynamicEntity of the observation.
     */
    val dynamicEntity: DynamicEntity?
        get() = DynamicEntity.Factory.convertToPublic(coreDynamicEntityObservation.dynamicEntity)

    /** The observation Id.
     */
    val id: Long
        get() = coreDynamicEntityObservation.observationId
}
