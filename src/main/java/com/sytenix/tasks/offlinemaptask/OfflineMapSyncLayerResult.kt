package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureEditResult
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapSyncLayerResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the sync results for a synchronized layer or table.
 *
 * @see OfflineMapSyncResult
 */
public class OfflineMapSyncLayerResult internal constructor(
    internal val coreOfflineMapSyncLayerResult: CoreOfflineMapSyncLayerResult,
) {

    /**
     * Holds the converted error after the first read, so repeated reads return the same Throwable.
     * While the core has no error it stays null, and each read checks again.
     */
    private var _error: Throwable? = null

    /**
     * List of edit errors.
     */
    public val editErrors: List<FeatureEditResult>
        get() = coreOfflineMapSyncLayerResult.editErrors.convertToPublic()

    /**
     * The error from the sync of this layer, or null if there is none.
     */
    public val error: Throwable?
        get() = _error ?: coreOfflineMapSyncLayerResult.error?.let { coreError ->
            coreError.convertToPublic().also { _error = it }
        }

    /**
     * Whether the layer sync resulted in errors.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapSyncLayerResult.hasErrors

    /**
     * Wraps [CoreOfflineMapSyncLayerResult] objects.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineMapSyncLayerResult, OfflineMapSyncLayerResult>(::OfflineMapSyncLayerResult)
}

/**
 * Wraps the core layer result as a CoreElement, for places that take generic core elements.
 */
internal val OfflineMapSyncLayerResult.coreElementForOfflineMapSyncLayerResult: CoreElement
    get() = CoreElement.fromOfflineMapSyncLayerResult(coreOfflineMapSyncLayerResult)
