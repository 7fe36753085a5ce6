/*
 * Wraps a core overrides object and exposes its five collections through read-only properties:
 * three maps keyed by OfflineMapParametersKey and two lists. Each getter converts its core
 * collection with convertToPublic on the first read. It stores the result in a lateinit backing
 * field and returns that same stored wrapper on every later read. Instances are built from core
 * objects through the nested Factory.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameterOverrides
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.tilecache.ExportTileCacheParameters

/**
 * A collection of parameter overrides used by the offline map task generate offline map job.
 */
public class GenerateOfflineMapParameterOverrides internal constructor(internal val coreGenerateOfflineMapParameterOverrides: CoreGenerateOfflineMapParameterOverrides) {

    /**
     * Stays uninitialized until exportTileCacheParameters is first read, and the getter then
     * exposes it under the read-only Map type.
     */
    private lateinit var _exportTileCacheParameters: MutableDictionaryImpl<OfflineMapParametersKey, ExportTileCacheParameters>

    private lateinit var _exportVectorTilesParameters: MutableDictionaryImpl<OfflineMapParametersKey, ExportVectorTilesParameters>

    private lateinit var _generateGeodatabaseParameters: MutableDictionaryImpl<OfflineMapParametersKey, GenerateGeodatabaseParameters>

    private lateinit var _onlineLayers: MutableListImpl<Layer>

    private lateinit var _onlineTables: MutableListImpl<ServiceFeatureTable>

    /**
     * Parameter overrides for exporting a tile cache.
     */
    public val exportTileCacheParameters: Map<OfflineMapParametersKey, ExportTileCacheParameters>
        get() {
            // The isInitialized check limits the conversion to the first read, because reading a
            // lateinit field before it is assigned throws UninitializedPropertyAccessException.
            if (!::_exportTileCacheParameters.isInitialized) {
                _exportTileCacheParameters =
                    coreGenerateOfflineMapParameterOverrides.exportTileCacheParameters.convertToPublic()
            }
            return _exportTileCacheParameters
        }

    /**
     * Parameter overrides for exporting vector tiles.
     */
    public val exportVectorTilesParameters: Map<OfflineMapParametersKey, ExportVectorTilesParameters>
        get() {
            // This uses the same lazy pattern, so the first read converts and later reads go
            // straight to the return.
            if (!::_exportVectorTilesParameters.isInitialized) {
                _exportVectorTilesParameters =
                    coreGenerateOfflineMapParameterOverrides.exportVectorTilesParameters.convertToPublic()
            }
            return _exportVectorTilesParameters
        }

    /**
     * Parameter overrides for generating a geodatabase.
     */
    public val generateGeodatabaseParameters: Map<OfflineMapParametersKey, GenerateGeodatabaseParameters>
        get() {
            if (!::_generateGeodatabaseParameters.isInitialized) {
                _generateGeodatabaseParameters =
                    coreGenerateOfflineMapParameterOverrides.generateGeodatabaseParameters.convertToPublic()
            }
            return _generateGeodatabaseParameters
        }

    /**
     * The online layers to be taken offline.
     */
    public val onlineLayers: List<Layer>
        get() {
            // For example, reading onlineLayers twice converts the core list on the first call and
            // returns the same wrapper instance on the second.
            if (!::_onlineLayers.isInitialized) {
                _onlineLayers = coreGenerateOfflineMapParameterOverrides.onlineLayers.convertToPublic()
            }
            return _onlineLayers
        }

    /**
     * The list of tables to take offline.
     */
    public val onlineTables: List<ServiceFeatureTable>
        get() {
            // Tables follow the same pattern as layers, but yield ServiceFeatureTable wrappers.
            if (!::_onlineTables.isInitialized) {
                _onlineTables = coreGenerateOfflineMapParameterOverrides.onlineTables.convertToPublic()
            }
            return _onlineTables
        }

    /**
     * Uses WrappingFactory with the primary constructor as its creator, whereas
     * GenerateOfflineMapJob uses WrapperCachingFactory.
     */
    internal object Factory :
        WrappingFactory<CoreGenerateOfflineMapParameterOverrides, GenerateOfflineMapParameterOverrides>(
            ::GenerateOfflineMapParameterOverrides
        )
}
