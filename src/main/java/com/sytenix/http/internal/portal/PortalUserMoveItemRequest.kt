package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * Represents a request for moving a [PortalItem] to a user folder.
 *
 * @property portalItem target [PortalItem] object to move
 * @property toFolderId destination folder. "/" for the root folder
 */
internal class PortalUserMoveItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val toFolderId: String = "/"
) : PortalRequest(baseUrl) {

    /**
     * POST content/users/<user name>/<folder id>/items/<item id>/move
     */
    override val route: String = if (portalItem.folderId.isNullOrEmpty()) {
        "content/users/$username/items/${portalItem.itemId}/move"
    } else {
        "content/users/$username/" +
                "${portalItem.folderId}/items/${portalItem.itemId}/move"
    }

    /**
     * The route uses the item's current folder. The "folder" parameter names the destination.
     */
    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // The default "/" is sent unchanged to mean the root folder.
        add(Parameter("folder", toFolderId))
    }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
