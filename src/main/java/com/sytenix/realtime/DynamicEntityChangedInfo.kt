package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityChangedInfo
import com.sytenix.internal.wrapping.WrappingFactory

/** Contains the information about the change implied by the new [DynamicEntityObservation].
 * Provides the dynamic entity observation (if any) received.
 * Provides the dynamic entity observation (if any) purged by a data source.
 * Whether or not a dynamic entity was purged.
 */
public class DynamicEntityChangedInfo
/**
 * Observations are converted on first read and then cached for the life of this object.
 */
internal constructor(
    internal val coreDynamicEntityChangedInfo: CoreDynamicEntityChangedInfo
) {
    /** Whether or not a dynamic entity was purged. */
    public val dynamicEntityPurged: Boolean
        get() = coreDynamicEntityChangedInfo.dynamicEntityPurged

    /** Provides the dynamic entity observation (if any) purged by a data source. */
    public val purgedObservation: DynamicEntityObservation?
        get() = _purgedObservation ?: DynamicEntityObservation.Factory.convertToPublic(
            coreDynamicEntityChangedInfo.getPurgedObservation()
        ).also {
            // A null result is not cached, so a change with no purged observation queries the core
            // on every read.
            _purgedObservation = it
        }
    private var _purgedObservation: DynamicEntityObservation? = null

    /** Provides the dynamic entity observation (if any) received.*/
    public val receivedObservation: DynamicEntityObservation?
        get() = _receivedObservation ?: DynamicEntityObservation.Factory.convertToPublic(
            coreDynamicEntityChangedInfo.getReceivedObservation()
        ).also {
            // As with the purged observation, a missing received observation is not cached and is
            // fetched again on each read.
            _receivedObservation = it
        }

    private var _receivedObservation: DynamicEntityObservation? = null

    /**
     * Factory to create [DynamicEntityChangedInfo] objects from [CoreDynamicEntityChangedInfo] objects.
     */
    internal object Factory :
        WrappingFactory<CoreDynamicEntityChangedInfo, DynamicEntityChangedInfo>(
            ::DynamicEntityChangedInfo
        )
}
