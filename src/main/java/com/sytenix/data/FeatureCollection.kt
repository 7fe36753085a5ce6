package com.sytenix.data

import com.sytenix.internal.collections.JsonNullElementConverter
import android.graphics.drawable.BitmapDrawable
import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollection
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.Item
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemType

/**
 * A feature collection made of [FeatureCollectionTable]s. It can be serialized to JSON and loaded.
 */
public class FeatureCollection internal constructor(internal val coreFeatureCollection: CoreFeatureCollection) :
    JsonSerializable by JsonSerializableImpl(coreFeatureCollection),
    Loadable by LoadableImplWithCore(coreFeatureCollection) {

    /**
     * The item of the feature collection.
     */
    public var item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreFeatureCollection.item).also { _item = it }
        set(value) {
            // The cache and the core object are updated together, so later reads and the core see
            // the same item. Null clears both.
            _item = value
            coreFeatureCollection.item = value?.coreItem
        }
    /**
     * Caches the public wrapper, so repeated reads of item return the same instance instead of
     * converting the core item each time.
     */
    private var _item: Item? = null

    /**
     * The feature collection tables in this feature collection.
     */
    public val tables: List<FeatureCollectionTable>
        get() = _tables ?: coreFeatureCollection.tables.convertToPublic<FeatureCollectionTable>().also { _tables = it }
    /**
     * Filled on first access, after which tables always returns this same list object.
     */
    private var _tables: MutableListImpl<FeatureCollectionTable>? = null

    /**
     * The JSON for the unknown properties in this feature collection.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson
            ?: coreFeatureCollection.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter())
                .also { _unknownJson = it }
    /**
     * Converted once on first read and reused afterwards.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * The JSON for the unsupported properties in this feature collection.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson
            ?: coreFeatureCollection.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter())
                .also { _unsupportedJson = it }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Creates an empty FeatureCollection.
     */
    internal constructor() : this(CoreFeatureCollection())

    /**
     * Creates a FeatureCollection from [item].
     */
    public constructor(item: Item) : this(CoreFeatureCollection(item.coreItem)) {
        // Seeds the cache so the item getter returns the caller's own instance rather than a new
        // wrapper around the same core item.
        _item = item
    }

    /**
     * Creates a FeatureCollection from [featureCollectionTables]. In order for the Save method
     * to be used [item] will have to be set.
     *
     * @param featureCollectionTables the feature collection tables
     */
    public constructor(featureCollectionTables: Iterable<FeatureCollectionTable>) : this(
        CoreFeatureCollection(featureCollectionTables.createCoreVector(CoreElementType.FEATURECOLLECTIONTABLE))
    )

    /**
     * Saves the FeatureCollection by updating the properties of its [item], which must be a [PortalItem].
     * The FeatureCollection is loaded first if it is not loaded yet.
     */
    public suspend fun save(): Result<Unit> = ArcGISEnvironment.license.runIfEditingAllowed {
        // Both item checks run before any load, so a missing or non-portal item fails without
        // loading.
        checkNotNull(item) { "This FeatureCollection.item property must not be null." }
        check(item is PortalItem) { "This FeatureCollection.item property must be of type PortalItem." }
        // A load failure is rethrown and ends the save before the item's properties are updated.
        if (loadStatus.value != LoadStatus.Loaded) load().getOrThrow()
        (item as PortalItem?)?.updateItemProperties()?.getOrThrow()
            ?: throw IllegalStateException("This FeatureCollection.item property must not be null.")
    }

    /**
     * Saves the FeatureCollection as a new item to the portal and sets this FeatureCollection's [item]
     * to the new item.
     *
     * @param portal the [Portal] the new [PortalItem] object belongs to
     * @param folder the [PortalFolder] in the portal to use for storage
     * @param title the title of the portal item, must not be empty
     * @param description of the portal item
     * @param tags tags for the item
     * @param thumbnail the custom BitmapDrawable to use as an image for the item's thumbnail
     */
    public suspend fun saveAs(
        portal: Portal,
        folder: PortalFolder?,
        title: String,
        description: String,
        tags: Iterable<String>,
        thumbnail: BitmapDrawable
    ): Result<Unit> = ArcGISEnvironment.license.runIfEditingAllowed {
        // An empty title is rejected before any loading or portal call is made.
        require(title.isNotEmpty()) { "Title argument must not be empty." }
        // The collection is loaded before toJson below is called, and a load failure stops the
        // save before a portal item is created.
        if (loadStatus.value != LoadStatus.Loaded) load().getOrThrow()
        // portal.user is read only after the portal has loaded, so the anonymous check below
        // reflects the loaded state.
        if (portal.loadStatus.value != LoadStatus.Loaded) portal.load().getOrThrow()
        // Without a user there is no account to add the new item to.
        if (portal.user == null) throw IllegalStateException("FeatureCollection cannot be saved to a portal that is loaded anonymously")

        // Create the new portal item.
        val newPortalItem = PortalItem(portal, PortalItemType.FeatureCollection)

        // Set the new portal item's properties.
        newPortalItem.title = title
        newPortalItem.description = description
        newPortalItem.tags.addAll(tags)
        newPortalItem.setThumbnail(thumbnail)

        // Create portal item parameters to hold the new portal item's json and content.
        val contentParameters = PortalItemContentParameters.json(toJson())

        // Call "addPortalItem" on the Portal's user to add the portal item to the Portal.
        val addResult = portal.user?.addPortalItem(newPortalItem, contentParameters, folder)
            ?: throw IllegalStateException("FeatureCollection cannot be saved to a portal that is loaded anonymously")

        // The item is set before a failure of the add is rethrown.
        item = newPortalItem
        addResult.getOrThrow()
    }

    public companion object {
        /**
         * Creates a FeatureCollection object from a FeatureCollection JSON object, or returns null
         * if it cannot be created.
         *
         * @param json the feature collection json
         * @return a new [FeatureCollection] or null
         */
        public fun fromJsonOrNull(json: String): FeatureCollection? {
            // runCatching turns any failure, including malformed JSON, into null instead of an
            // exception.
            return runCatching { Factory.convertToPublic(CoreFeatureCollection.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * Creates a FeatureCollection from a CoreFeatureCollection.
     */
    public object Factory : WrappingFactory<CoreFeatureCollection, FeatureCollection>(::FeatureCollection)
}
