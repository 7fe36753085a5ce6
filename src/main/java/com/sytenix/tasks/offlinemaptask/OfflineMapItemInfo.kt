package com.sytenix.tasks.offlinemaptask

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreOfflineMapItemInfo
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class is used to specify public-facing information for the item with the
 * result of the `OfflineMapTask` operation.
 */
public class OfflineMapItemInfo(internal val coreOfflineMapItemInfo: CoreOfflineMapItemInfo) {

    /**
     * Initializes an offline map item info object.
     */
    @JvmOverloads
    public constructor() : this(CoreOfflineMapItemInfo())

    /**
     * Restrictions or warnings about access and use of the data.
     */
    public var accessInformation: String
        get() = coreOfflineMapItemInfo.accessInformation
        set(value) { coreOfflineMapItemInfo.accessInformation = value }

    /**
     * Detailed description.
     */
    public var description: String
        get() = coreOfflineMapItemInfo.description
        set(value) { coreOfflineMapItemInfo.description = value }

    /**
     * Brief description.
     */
    public var snippet: String
        get() = coreOfflineMapItemInfo.snippet
        set(value) { coreOfflineMapItemInfo.snippet = value }

    /**
     * Filled on first read of tags and never reset here, so later reads return the list converted
     * on that first access.
     */
    private var _tags: List<String>? = null
    /**
     * List of search keywords.
     */
    public val tags: List<String>
        get() = _tags ?: let { coreOfflineMapItemInfo.tags.convertToPublic<String>().also { _tags = it } }

    /**
     * Restrictions or warnings about possible legal constraints or IP issues with the data.
     */
    public var termsOfUse: String
        get() = coreOfflineMapItemInfo.termsOfUse
        set(value) { coreOfflineMapItemInfo.termsOfUse = value }

    /**
     * Only a non-null result is kept. While the core thumbnail is null, every read retries the
     * conversion and gets null again.
     */
    private var _thumbnail: BitmapDrawable? = null
    /**
     * Drawable thumbnail to display on the item.
     */
    public var thumbnail: BitmapDrawable?
        get() = _thumbnail ?: let { coreOfflineMapItemInfo.thumbnail?.bitmapDrawable.also { _thumbnail = it } }
        set(value) { _thumbnail = value
            // The setter updates the cache and the core object together, so the getter never
            // returns a thumbnail the core lacks. Setting null clears both.
            coreOfflineMapItemInfo.thumbnail = value?.coreImage }


    /**
     * Title for the item.
     */
    public var title: String
        get() = coreOfflineMapItemInfo.title
        set(value) { coreOfflineMapItemInfo.title = value }

    /**
     * Wraps an existing core object in a new OfflineMapItemInfo.
     */
    public object Factory : WrappingFactory<CoreOfflineMapItemInfo, OfflineMapItemInfo>(::OfflineMapItemInfo)
}
