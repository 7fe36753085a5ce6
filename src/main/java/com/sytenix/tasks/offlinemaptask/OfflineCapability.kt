package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreOfflineCapability
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about whether a layer can be taken offline. It is possible for a layer to
 * support offline but still have an error.
 */
public class OfflineCapability internal constructor(
    internal val coreOfflineCapability: CoreOfflineCapability
) {

    /**
     * The error encountered when using offline capability.
     */
    @get:JvmName("getError")
    public val error: Throwable?
        get() = _error ?: coreOfflineCapability.error?.convertToPublic()
            .also { _error = it }
    /**
     * Holds the converted error after the first non-null read. When the core error is null, this
     * stays null and every read checks the core again.
     */
    private var _error: Throwable? = null

    /**
     * Indicates whether the service associated with the layer requires a connection to the Internet
     * at all times.
     */
    @get:JvmName("getRemainsOnline")
    public val remainsOnline: Boolean
        get() = coreOfflineCapability.remainsOnline

    /**
     * Indicates if the layer supports offline functionality.
     */
    @get:JvmName("getSupportsOffline")
    public val supportsOffline: Boolean
        get() = coreOfflineCapability.supportsOffline

    /**
     * Wraps an existing CoreOfflineCapability in a new public object.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineCapability, OfflineCapability>(::OfflineCapability)
}
