/*
 * Wraps a native WFS feature table, exposing its axis orders, request mode, URL, layer info and
 * preferred spatial reference as properties that read from and write to the native object. Layer
 * info and the preferred spatial reference are kept in Kotlin fields, seeded by a constructor or
 * setter or filled on the first getter call. Both populateFromService overloads start a native
 * task, await it and convert its element into a FeatureQueryResult returned inside a Result.
 * Instances built through the public constructors register themselves with the caching factory
 * under their native table.
 */
package com.sytenix.data

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.OgcAxisOrder
import com.sytenix.mapping.layers.WfsLayerInfo
import java.util.concurrent.CancellationException

/**
 * A feature table backed by a feature collection included in a WfsLayer.
 *
 * @property axisOrder The OGC axis order of the table.
 * @property filterAxisOrder The axis order of the filter sent to the WFS server.
 * @property layerInfo The resource info that exposes a Wfs feature collection.
 * @property preferredSpatialReference The preferred Spatial Reference designated by the WFS Layer configuration.
 * @property url The URL of the feature table.
 */
public class WfsFeatureTable(
    internal val coreWfsFeatureTable: CoreWFSFeatureTable,
    addToCache: Boolean
) : FeatureTable(coreWfsFeatureTable, false) {

    /**
     * Builds the native table from the layer info's native counterpart.
     */
    public constructor(layerInfo: WfsLayerInfo) : this(CoreWFSFeatureTable(layerInfo.coreWfsLayerInfo), true) {
        // Secondary constructor bodies run after the field initializers and the init block, so
        // this value is not reset to null by the declaration of _layerInfo, and the layerInfo
        // getter returns the caller's object.
        _layerInfo = layerInfo
    }

    /**
     * Builds the native table from a service URL and table name; layer info stays unset here and
     * is resolved from the native table on first read.
     */
    public constructor(url: String, tableName: String) : this(
        CoreWFSFeatureTable(url, tableName), true
    )

    /**
     * Holds the wrapper for the preferred spatial reference; while null, the getter converts the
     * native value again on each read.
     */
    private var _preferredSpatialReference: SpatialReference? = null
    /**
     * Holds the layer info wrapper, set by the first constructor or by a getter call whose
     * conversion produced a non-null value.
     */
    private var _layerInfo: WfsLayerInfo? = null

    /**
     * Only wrappers created with addToCache true are registered with the factory under their
     * native table.
     */
    init {
        if (addToCache) {
            Factory.cache(coreWfsFeatureTable, this)
        }
    }

    /**
     * The !! throws a NullPointerException if the native axis order converts to null.
     */
    public var axisOrder: OgcAxisOrder
        get() = OgcAxisOrder.Factory.convertToPublic(coreWfsFeatureTable.axisOrder)!!
        set(value) { coreWfsFeatureTable.axisOrder = value.coreOgcAxisOrder }

    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreWfsFeatureTable.featureRequestMode)!!
        set(value) { coreWfsFeatureTable.featureRequestMode = value.coreFeatureRequestMode }

    /**
     * Reads and writes a native value separate from axisOrder, so setting one leaves the other
     * unchanged.
     */
    public var filterAxisOrder: OgcAxisOrder
        get() = OgcAxisOrder.Factory.convertToPublic(coreWfsFeatureTable.filterAxisOrder)!!
        set(value) { coreWfsFeatureTable.filterAxisOrder = value.coreOgcAxisOrder }

    /**
     * Returns the held wrapper when present; otherwise it converts the native layer info and
     * stores the result, which may be null.
     */
    public val layerInfo: WfsLayerInfo?
        get() = _layerInfo ?: WfsLayerInfo.Factory.convertToPublic(coreWfsFeatureTable.layerInfo).also {
            _layerInfo = it
        }

    public var preferredSpatialReference: SpatialReference?
        get() = _preferredSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreWfsFeatureTable.preferredSpatialReference).also {
                _preferredSpatialReference = it
            }
        set(value) {
            // Updates the Kotlin field together with the native value so the getter returns the
            // caller's object; null clears both.
            _preferredSpatialReference = value
            coreWfsFeatureTable.preferredSpatialReference = value?.coreSpatialReference
        }

    /**
     * Read from the native table on every access, with no caching.
     */
    public val url: String
        get() = coreWfsFeatureTable.url

    /**
     * Sends a caller-built XML request; clearCache is passed to the native call unchanged.
     */
    public suspend fun populateFromService(
        xmlRequest: String,
        clearCache: Boolean
    ): Result<FeatureQueryResult> {
        // runCatching turns any Throwable, including a NullPointerException from a failed
        // conversion, into a failed Result.
        val result = runCatching {
            // await suspends until the native task finishes, then maps its result element to a
            // FeatureQueryResult.
            CoreTaskWrapper.Factory.convertToPublic(coreWfsFeatureTable.populateFromServiceWithXML(xmlRequest, clearCache))!!
                .await { element ->
                    FeatureQueryResult.Factory.convertToPublic(element.getValueAsFeatureQueryResult())!!
                }
        }
        // cancellation is propagated instead of being reported as a failure
        val exception = result.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Builds the request from query parameters instead of XML; null parameters pass a null native
     * object, and outFields becomes a native string vector.
     */
    public suspend fun populateFromService(
        parameters: QueryParameters?,
        clearCache: Boolean,
        outFields: Iterable<String>
    ): Result<FeatureQueryResult> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreWfsFeatureTable.populateFromService(
                    parameters?.coreQueryParameters,
                    clearCache,
                    outFields.createCoreVector(CoreElementType.STRING)
                )
            )!!.await { element ->
                FeatureQueryResult.Factory.convertToPublic(element.getValueAsFeatureQueryResult())!!
            }
        }
        // cancellation is propagated instead of being reported as a failure
        val exception = result.exceptionOrNull()
        // Any other exception stays inside the returned Result for the caller to inspect.
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Passes the cache flag it receives to the primary constructor, so the init block decides
     * whether the new wrapper registers itself.
     */
    internal object Factory : WrapperCachingFactory<CoreWFSFeatureTable, WfsFeatureTable>(
        creator = { coreWFSFeatureTable, cache -> WfsFeatureTable(coreWFSFeatureTable, cache) }
    )
}
