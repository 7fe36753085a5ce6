package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapCapabilities
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * This class provides information about supported operations on the provided
 * offline map parameters that use the specified web map, so they can be inspected prior to taking
 * them offline.
 */
public class OfflineMapCapabilities internal constructor(internal val coreOfflineMapCapabilities: CoreOfflineMapCapabilities) {

    /**
     * Whether errors were encountered while checking the offline map parameters.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapCapabilities.hasErrors

    /**
     * Filled on first read of layerCapabilities and never cleared here, so the core map is
     * converted only once and every later read returns that same converted map. Null means not yet
     * converted.
     */
    private var _layerCapabilities: Map<Layer, OfflineCapability>? = null

    /**
     * A dictionary of layers with offline capability information. Each element is keyed by
     * an `Layer` with a corresponding value containing the `OfflineCapability` information
     * of the layer.
     */
    public val layerCapabilities: Map<Layer, OfflineCapability>
        get() = _layerCapabilities ?: let { coreOfflineMapCapabilities.layerCapabilities.convertToPublic<Layer, OfflineCapability>().also { _layerCapabilities = it } }

    /**
     * Same lazy cache as for layers: the first read of tableCapabilities converts the core map,
     * and later reads reuse it.
     */
    private var _tableCapabilities: Map<FeatureTable, OfflineCapability>? = null

    /**
     * A dictionary of feature tables associated with layers defined in the Web Map with offline
     * capability information.  Each element is keyed by a `FeatureTable` with a
     * corresponding value containing the `OfflineCapability` information.
     */
    public val tableCapabilities: Map<FeatureTable, OfflineCapability>
        get() = _tableCapabilities ?: let { coreOfflineMapCapabilities.tableCapabilities.convertToPublic<FeatureTable, OfflineCapability>().also { _tableCapabilities = it } }

    /**
     * Wraps an existing core object in a new OfflineMapCapabilities through the internal
     * constructor.
     */
    public object Factory : WrappingFactory<CoreOfflineMapCapabilities, OfflineMapCapabilities>(::OfflineMapCapabilities)
}
