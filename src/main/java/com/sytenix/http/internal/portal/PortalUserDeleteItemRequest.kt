package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.mapping.PortalItem

/**
 * Represents a request for deleting a [PortalItem].
 *
 * @property portalItem target [PortalItem] object
 */
internal class PortalUserDeleteItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem
) : PortalRequest(baseUrl) {

    /**
     * POST content/users/<user name>/<folder id>/items/<item id>/delete
     */
    override val route: String = if (portalItem.folderId.isNullOrEmpty()) {
        "content/users/$username/items/${portalItem.itemId}/delete"
    } else {
        "content/users/$username/${portalItem.folderId}/items/${portalItem.itemId}/delete"
    }

    /**
     * The route includes a folder segment only when the item has a non-empty folderId. Items in
     * the root folder use the shorter path.
     */
    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
