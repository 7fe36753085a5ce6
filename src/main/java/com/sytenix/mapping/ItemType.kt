package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItemType

/**
 * The available item types.
 */
internal sealed class ItemType(
    internal val coreItemType: CoreItemType
) {
    /**
     * An unknown item type.
     */
    object Unknown : ItemType(CoreItemType.UNKNOWN)

    /**
     * Use to identify an item as a local data item.
     */
    object LocalItem : ItemType(CoreItemType.LOCALITEM)

    /**
     * Use to identify an item as a portal data.
     */
    object PortalItem : ItemType(CoreItemType.PORTALITEM)

    object Factory {
        fun convertToPublic(coreItemType: CoreItemType): ItemType =
            when (coreItemType) {
                // Every core value must be listed here. Any value that is not listed reaches the
                // else branch and throws IllegalArgumentException instead of mapping to Unknown.
                CoreItemType.UNKNOWN -> Unknown
                CoreItemType.LOCALITEM -> LocalItem
                CoreItemType.PORTALITEM -> PortalItem
                else -> throw IllegalArgumentException("Could not convert internal CoreItemType enum value to public type.")
            }
    }
}
