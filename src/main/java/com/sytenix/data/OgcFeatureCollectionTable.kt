package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import java.util.concurrent.CancellationException

/**
 * An OGC feature collection table contains features as defined by the OGC API - Features.
 */
public class OgcFeatureCollectionTable
/**
 * addToCache is true from both public constructors, so every table built from a URL or from an
 * info object is registered with Factory as soon as it exists.
 */
internal constructor(internal val coreOgcFeatureCollectionTable: CoreOGCFeatureCollectionTable, addToCache: Boolean) :
    FeatureTable(coreOgcFeatureCollectionTable, false) {

    // Runs before the secondary constructors' bodies, so the table is cached before
    // _featureCollectionInfo is assigned.
    init {
        if (addToCache) {
            Factory.cache(coreOgcFeatureCollectionTable, this)
        }
    }

    // Null until the info constructor assigns it or featureCollectionInfo is first read. After
    // that, the getter keeps returning this same instance.
    private var _featureCollectionInfo: OgcFeatureCollectionInfo? = null

    /**
     * Construct a feature collection table using an OGC API Features service url and the collection ID.
     *
     * @param url The URL of OGC API Features service end point.
     * @param collectionId The ID of the feature collection that this OGC API Features service end point represents.
     */
    public constructor(url: String, collectionId: String) : this(
        CoreOGCFeatureCollectionTable(url, collectionId), true
    )

    /**
     * Creates a feature collection table using an OgcFeatureCollectionInfo object.
     */
    public constructor(
        featureCollectionInfo: OgcFeatureCollectionInfo
    ) : this(CoreOGCFeatureCollectionTable(featureCollectionInfo.coreOgcFeatureCollectionInfo), true) {
        // Keeps the caller's own object, so featureCollectionInfo returns the instance passed in
        // rather than a fresh conversion of the core value.
        _featureCollectionInfo = featureCollectionInfo
    }

    /**
     * The OgcFeatureCollectionInfo object of this feature collection table.
     */
    public val featureCollectionInfo: OgcFeatureCollectionInfo
        get() = _featureCollectionInfo ?: OgcFeatureCollectionInfo.Factory.convertToPublic(
            coreOgcFeatureCollectionTable.featureCollectionInfo
        )!!.also { featureCollectionInfo ->
            _featureCollectionInfo = featureCollectionInfo
        }

    /**
     * Gets or sets the feature request mode.
     *
     * @see [FeatureRequestMode]
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreOgcFeatureCollectionTable.featureRequestMode)!!
        set(value) {
            coreOgcFeatureCollectionTable.featureRequestMode = value.coreFeatureRequestMode
        }

    /**
     * Gets the URL of the table.
     */
    public val url: String
        get() = coreOgcFeatureCollectionTable.url

    /**
     * The service populates all the features in the FeatureCollectionTable and returns a FeatureQueryResult.
     *
     * @param parameters the query parameters to be used to get the feature collection
     * @param clearCache boolean to clear the cache
     * @param outFields list of strings of fields to include in the response
     */
    public suspend fun populateFromService(
        parameters: QueryParameters?,
        clearCache: Boolean,
        outFields: Iterable<String> = listOf()
    ): Result<FeatureQueryResult> {
        // runCatching also catches CancellationException, which is why the exception is checked
        // before returning.
        val result = runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreOgcFeatureCollectionTable.populateFromService(
                    parameters?.coreQueryParameters,
                    clearCache,
                    outFields.createCoreVector(CoreElementType.STRING)
                )
            ) as CoreTaskWrapper
            // If the conversion yields null, the !! throws NullPointerException, and the caller
            // gets that as a failed Result.
            taskWrapper.await { element: CoreElement ->
                FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
            }
        }
        // A cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * The service populates all the features in the FeatureCollectionTable and returns a FeatureQueryResult.
     *
     * @param parameters the query parameters to be used to get the feature collection
     * @param clearCache boolean to clear the cache
     * @param outFields list of strings of fields to include in the response
     * @param queryLanguage The query language to use, or null to use none.
     */
    public suspend fun populateFromService(
        parameters: QueryParameters?,
        clearCache: Boolean,
        outFields: Iterable<String> = listOf(),
        queryLanguage: String? = null
    ): Result<FeatureQueryResult> {
        val result = runCatching {
            // A null queryLanguage takes the same core call as the overload without it. Any other
            // value, including an empty one, goes to the query-language variant.
            val job = if (queryLanguage == null) coreOgcFeatureCollectionTable.populateFromService(
                parameters?.coreQueryParameters,
                clearCache,
                outFields.createCoreVector(CoreElementType.STRING)
            ) else {
                coreOgcFeatureCollectionTable.populateFromServiceWithQueryLanguage(
                    parameters?.coreQueryParameters,
                    clearCache,
                    outFields.createCoreVector(CoreElementType.STRING),
                    queryLanguage
                )
            }

            // The cast throws ClassCastException if the conversion gives another type, and that
            // also becomes a failed Result.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(job) as CoreTaskWrapper
            taskWrapper.await { element: CoreElement ->
                FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
            }
        }
        // A cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    // Builds wrappers through the internal constructor, which takes the core table and the
    // addToCache flag.
    public object Factory :
        WrapperCachingFactory<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable>(
            ::OgcFeatureCollectionTable
        )
}
