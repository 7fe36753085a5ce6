package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.time.Instant

/**
 * A feature table stored in a [Geodatabase].
 */
public class GeodatabaseFeatureTable : ArcGISFeatureTable {
    /**
     * Creates a GeodatabaseFeatureTable for the provided relationship info.
     *
     * @param table the source geodatabase feature table to create from
     * @param relationshipInfo the relationship info
     */
    public constructor(table: GeodatabaseFeatureTable, relationshipInfo: RelationshipInfo) : this(
        CoreGeodatabaseFeatureTable(
            table.coreGeodatabaseFeatureTable,
            relationshipInfo.coreRelationshipInfo
        ), true
    )

    internal val coreGeodatabaseFeatureTable: CoreGeodatabaseFeatureTable

    internal constructor(
        coreGeodatabaseFeatureTable: CoreGeodatabaseFeatureTable,
        addToCache: Boolean
    ) : super(coreGeodatabaseFeatureTable) {
        // Assigned before caching so the cached wrapper already holds its core table.
        this.coreGeodatabaseFeatureTable = coreGeodatabaseFeatureTable
        // Only wrappers built with addToCache true are registered. The public relationship
        // constructor always passes true, so the factory can later hand back this same object for
        // its core table.
        if (addToCache) Factory.cache(this.coreGeodatabaseFeatureTable, this)
    }

    private var _geodatabase: Geodatabase? = null

    /**
     * The geodatabase that contains this geodatabase feature table.
     *
     * @see com.sytenix.data.Geodatabase
     */
    @get:JvmName("getGeodatabase")
    public val geodatabase: Geodatabase?
        get() {
            // Retried on each access until the core returns a geodatabase.
            var geodatabase = _geodatabase
            // A null result is not kept, so only a non-null geodatabase ends the lookups.
            if (geodatabase == null) {
                geodatabase = Geodatabase.Factory.convertToPublic(coreGeodatabaseFeatureTable.geodatabase)
                _geodatabase = geodatabase
            }
            return geodatabase
        }

    /**
     * Checks whether any features have been edited since the given [Instant].
     */
    public fun hasLocalEditsSince(date: Instant): Boolean =
        coreGeodatabaseFeatureTable.hasLocalEditsSince(date.coreDateTime)

    /**
     * Maps core tables to public wrappers, including those registered by the constructor.
     */
    internal object Factory : WrapperCachingFactory<CoreGeodatabaseFeatureTable, GeodatabaseFeatureTable>(
        ::GeodatabaseFeatureTable
    )
}
