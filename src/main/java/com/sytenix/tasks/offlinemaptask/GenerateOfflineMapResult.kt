package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

/**
 * Contains the result of taking a map offline.
 */
public class GenerateOfflineMapResult internal constructor(
    internal val coreGenerateOfflineMapResult: CoreGenerateOfflineMapResult
) {

    /**
     * Boolean value indicating if there are any errors. True if any layer or table error
     * occurred; otherwise false.
     */
    @get:JvmName("getHasErrors")
    public val hasErrors: Boolean
        get() = coreGenerateOfflineMapResult.hasErrors

    /**
     * The mapping of layer errors to layers.
     */
    @get:JvmName("getLayerErrors")
    public val layerErrors: Map<Layer, Throwable>
        get() = _layerErrors ?: coreGenerateOfflineMapResult.layerErrors.convertToPublic<Layer, Throwable>()
            .also { _layerErrors = it }
    /**
     * The core dictionary is converted once, on first read. Later reads return the same map
     * instance.
     */
    private var _layerErrors: MutableDictionaryImpl<Layer, Throwable>? = null

    /**
     * The [MobileMapPackage].
     */
    @get:JvmName("getMobileMapPackage")
    public val mobileMapPackage: MobileMapPackage
        get() = _mobileMapPackage ?: MobileMapPackage.Factory.convertToPublic(coreGenerateOfflineMapResult.mobileMapPackage)!!
            .also { _mobileMapPackage = it }
    /**
     * The `!!` throws if the core package converts to null. Once a wrapper exists, it is cached so
     * repeated reads return the same MobileMapPackage.
     */
    private var _mobileMapPackage: MobileMapPackage? = null

    /**
     * The map that is taken offline.
     */
    @get:JvmName("getOfflineMap")
    public val offlineMap: ArcGISMap
        get() = _offlineMap ?: ArcGISMap.Factory.convertToPublic(coreGenerateOfflineMapResult.offlineMap)!!
            .also { _offlineMap = it }
    /**
     * The `!!` throws if the core map converts to null. The cached wrapper makes every read return
     * the same ArcGISMap instance.
     */
    private var _offlineMap: ArcGISMap? = null

    /**
     * The mapping of [FeatureTable] errors to feature tables.
     */
    @get:JvmName("getTableErrors")
    public val tableErrors: Map<FeatureTable, Throwable>
        get() = _tableErrors ?: coreGenerateOfflineMapResult.tableErrors.convertToPublic<FeatureTable, Throwable>()
            .also { _tableErrors = it }
    /**
     * Converted once, on first read. Afterwards the same map instance is returned.
     */
    private var _tableErrors: MutableDictionaryImpl<FeatureTable, Throwable>? = null

    /**
     * Wraps an existing CoreGenerateOfflineMapResult in a new public result.
     */
    internal object Factory :
        WrappingFactory<CoreGenerateOfflineMapResult, GenerateOfflineMapResult>(
            ::GenerateOfflineMapResult
        )
}
