package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapSyncResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * This object is responsible for handling the result(s) of an [OfflineMapSyncJob].
 *
 * @see OfflineMapSyncLayerResult
 * @see OfflineMapSyncJob
 */
public class OfflineMapSyncResult internal constructor(
    internal val coreOfflineMapSyncResult: CoreOfflineMapSyncResult,
) {

    /**
     * Each is filled on first read of the matching property. Later reads return the same map
     * instead of converting again.
     */
    private lateinit var _layerResults: MutableDictionaryImpl<Layer, OfflineMapSyncLayerResult>
    private lateinit var _tableResults: MutableDictionaryImpl<FeatureTable, OfflineMapSyncLayerResult>

    /**
     * Whether the sync resulted in errors.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapSyncResult.hasErrors

    /**
     * Results for layers that were synchronized.
     */
    public val layerResults: Map<Layer, OfflineMapSyncLayerResult>
        get() {
            if (::_layerResults.isInitialized) {
                return _layerResults
            }
            // Converted from the core dictionary only once. An empty core dictionary gives an
            // empty map, which is still kept.
            _layerResults = coreOfflineMapSyncResult.layerResults.convertToPublic()
            return _layerResults
        }


    /**
     * Whether the app needs to reload the mobile map package.
     */

    public val isMobileMapPackageReopenRequired: Boolean
        get() = coreOfflineMapSyncResult.isMobileMapPackageReopenRequired


    /**
     * Results for tables that were synchronized.
     */
    public val tableResults: Map<FeatureTable, OfflineMapSyncLayerResult>
        get() {
            if (::_tableResults.isInitialized) {
                return _tableResults
            }
            // Same one-time conversion as the layer results, but keyed by FeatureTable rather than
            // Layer.
            _tableResults = coreOfflineMapSyncResult.tableResults.convertToPublic()
            return _tableResults
        }

    /**
     * Wraps [CoreOfflineMapSyncResult] objects.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineMapSyncResult, OfflineMapSyncResult>(::OfflineMapSyncResult)
}
