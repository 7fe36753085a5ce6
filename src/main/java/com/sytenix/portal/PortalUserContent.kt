package com.sytenix.portal

import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemListSerializer
import kotlinx.serialization.Serializable

/**
 * Represents the content of a [PortalUser]: the current folder, its items and its subfolders.
 */
@Serializable
public data class PortalUserContent(
    /**
     * The user name of the user.
     */
    val username: String,
    /**
     * The current folder for the user.
     */
    val currentFolder: PortalFolder? = null,
    /**
     * The items in the folder for the user.
     */
    @Serializable(with = PortalItemListSerializer::class)
    val items: List<PortalItem> = emptyList(),
    /**
     * Folders in the current folder for the user.
     */
    val folders: List<PortalFolder> = emptyList()
)
