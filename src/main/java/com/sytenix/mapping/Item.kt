package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.portal.LoadableImage
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * Base class for items.
 * There are two subclasses, a [LocalItem] (used for local items) and a [PortalItem] (used for portal items).
 */
public sealed class Item(
    internal val coreItem: CoreItem
) {
    /**
     * Gets or sets the access information of the item.
     */
    public var accessInformation: String
        get() = coreItem.accessInformation
        set(value) {
            coreItem.accessInformation = value
        }

    /**
     * A null from the core item is never cached, so each read asks the core item again until it
     * returns a value.
     */
    private var _created: Instant? = null

    /**
     * The instant the item was created.
     */
    public val created: Instant?
        get() = _created ?: run {
            // Only a non-null instant is cached. After that, later changes to the core item's
            // created value are not seen.
            _created = coreItem.created?.instant
            _created
        }

    /**
     * Gets or sets the description information of the item.
     * It is used as a detailed description of the item text.
     */
    public var description: String
        get() = coreItem.description
        set(value) {
            coreItem.description = value
        }

    private var _extent: Envelope? = null

    /**
     * The extent of the item.
     */
    public var extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreItem.extent).also {
            // The wrapper is cached so repeated reads return the same Envelope instance. A null
            // conversion stores null, so the next read tries again.
            _extent = it
        }
        set(value) {
            // The cache and the core item are updated together so the getter does not return an
            // envelope that differs from the one just set. Setting null clears the cache, so the
            // next read converts whatever the core item then holds.
            _extent = value
            coreItem.extent = value?.coreEnvelope
        }

    /**
     * Gets or sets the ID of the item.
     */
    public var itemId: String
        get() = coreItem.itemId
        set(value) {
            coreItem.itemId = value
        }

    private var _modified: Instant? = null

    /**
     * The instant the item was last modified.
     */
    public val modified: Instant?
        get() = _modified ?: run {
            // This works like created. A non-null instant is cached for good, and a null result is
            // looked up again on the next read.
            _modified = coreItem.modified?.instant
            _modified
        }

    /**
     * Gets or sets the name of the title.
     */
    public var name: String
        get() = coreItem.name
        set(value) {
            coreItem.name = value
        }

    /**
     * The item type.
     */
    internal val objectType: ItemType
        get() = ItemType.Factory.convertToPublic(coreItem.objectType)

    /**
     * Gets or sets the snippet information of the item. It is used as a short description
     * of the item.
     */
    public var snippet: String
        get() = coreItem.snippet
        set(value) {
            coreItem.snippet = value
        }

    /**
     * Gets the spatial reference name of the item.
     */
    public val spatialReferenceName: String
        get() = coreItem.spatialReferenceName

    private var _tags: MutableListImpl<String>? = null

    /**
     * List of Tag keywords that describe the item.
     */
    public val tags: MutableList<String>
        get() = _tags ?: coreItem.tags.convertToPublic<String>().also {
            // Because the list is cached, every read returns the same MutableList instance, and
            // earlier references see edits made through tags.
            _tags = it
        }

    /**
     * Gets or sets the Terms Of Use information of the item.
     */
    public var termsOfUse: String
        get() = coreItem.termsOfUse
        set(value) {
            coreItem.termsOfUse = value
        }

    private var _thumbnail: LoadableImage? = null

    /**
     * The thumbnail image of the item.
     */
    public val thumbnail: LoadableImage?
        get() = _thumbnail ?: LoadableImage.Factory.convertToPublic(coreItem.thumbnail).also {
            // This is cached after the first non-null conversion, and setThumbnail does not reset
            // it.
            _thumbnail = it
        }

    /**
     * Sets the thumbnail image of the item.
     */
    public fun setThumbnail(image: BitmapDrawable?) {
        coreItem.setThumbnailWithImage(image?.coreImage)
    }

    /**
     * Gets or sets the title of the item.
     */
   public var title: String
        get() = coreItem.title
        set(value) {
            coreItem.title = value
        }

    private var _typeKeywords: MutableListImpl<String>? = null

    /**
     * List of Type keywords that describe the type of the item.
     */
    public val typeKeywords: MutableList<String>
        get() = _typeKeywords ?: coreItem.typeKeywords.convertToPublic<String>().also {
            // This is cached like tags, so every read returns the same list instance.
            _typeKeywords = it
        }

    /**
     * Fetches the item data.
     */
    public suspend fun fetchData(): Result<ByteArray> =
        runCatching {
            // If the core returns a null task, the !! throws, and runCatching turns that
            // NullPointerException into a failed Result.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreItem.fetchData())!!
            // A buffer that is not a ByteArray fails this cast, and the failure is returned in the
            // Result rather than thrown.
            wrapper.await { element: CoreElement -> element.valueAsBuffer } as ByteArray
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * Updates the item properties by committing local changes to the item.
     */
    public abstract suspend fun updateItemProperties(): Result<Unit>

    /**
     * Factory for item creation.
     */
    internal object Factory : ItemFactory()
}
