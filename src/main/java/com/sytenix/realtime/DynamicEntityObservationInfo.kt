package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityObservationInfo
import com.sytenix.internal.wrapping.WrappingFactory

/** The information of a Dynamic Entity matching the query parameters.
 */
class DynamicEntityObservationInfo internal constructor(
    internal val coreDynamicEntityObservationInfo: CoreDynamicEntityObservationInfo
) {

    internal object Factory :
        WrappingFactory<CoreDynamicEntityObservationInfo, DynamicEntityObservationInfo>(
            ::DynamicEntityObservationInfo
        )

    /**
     * Holds the wrapped observation once it is first read, so later reads return the same
     * instance. The !! throws if the conversion yields null.
     */
    private var _observation: DynamicEntityObservation? = null

    /** The observation of the Dynamic Entity which was a part of a query result.
     */
    val observation: DynamicEntityObservation
        get() = _observation
            ?: DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntityObservationInfo.observation)!!
                .also { _observation = it }
}
