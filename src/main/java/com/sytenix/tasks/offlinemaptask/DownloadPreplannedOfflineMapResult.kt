package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

/**
 * Contains properties and values that reflect the results of a preplanned offline map job,
 * such as the mobile map package.
 */
public class DownloadPreplannedOfflineMapResult(
    internal val coreDownloadPreplannedOfflineMapResult: CoreDownloadPreplannedOfflineMapResult
) {
    /**
     * True if there are layers that failed download.
     */
    public val hasErrors: Boolean
        get() = coreDownloadPreplannedOfflineMapResult.hasErrors

    /**
     * Converted on first read. Every later read returns the same dictionary object.
     */
    private lateinit var _layerErrors: MutableDictionaryImpl<Layer, Throwable>
    /**
     * Read-only dictionary containing error values for each layer that failed download.
     */
    public val layerErrors: Map<Layer, Throwable>
        get() {
            if (::_layerErrors.isInitialized) return _layerErrors
            _layerErrors = coreDownloadPreplannedOfflineMapResult.layerErrors.convertToPublic()
            return _layerErrors
        }

    private lateinit var _mobileMapPackage: MobileMapPackage
    /**
     * The mobile map package that was generated.
     */
    public val mobileMapPackage: MobileMapPackage
        get() {
            // Asserted non-null: a null package from the core throws NullPointerException on
            // access, and nothing is cached, so each read retries.
            if (::_mobileMapPackage.isInitialized) return _mobileMapPackage
            return MobileMapPackage.Factory.convertToPublic(
                coreDownloadPreplannedOfflineMapResult.mobileMapPackage
            )!!.also { _mobileMapPackage = it }
        }

    private lateinit var _offlineMap: ArcGISMap
    /**
     * The generated offline map, included an updated [ArcGISMap.offlineSettings].
     */
    public val offlineMap: ArcGISMap
        get() {
            if (::_offlineMap.isInitialized) return _offlineMap
            // Same rule as mobileMapPackage: a null core map throws on access and is never cached.
            return ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapResult.offlineMap)!!
                .also { _offlineMap = it }
        }

    private lateinit var _tableErrors: MutableDictionaryImpl<FeatureTable, Throwable>
    /**
     * Read-only dictionary containing error values for each table that failed download.
     */
    public val tableErrors: Map<FeatureTable, Throwable>
        get() {
            if (::_tableErrors.isInitialized) return _tableErrors
            // Converted once on first read, like layerErrors. Later reads return the same
            // dictionary object.
            _tableErrors = coreDownloadPreplannedOfflineMapResult.tableErrors.convertToPublic()
            return _tableErrors
        }

    internal object Factory : WrappingFactory<CoreDownloadPreplannedOfflineMapResult,
            DownloadPreplannedOfflineMapResult>(::DownloadPreplannedOfflineMapResult)
}
