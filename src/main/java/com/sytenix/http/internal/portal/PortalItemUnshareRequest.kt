package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * A [PortalItemUnshareRequest] is used to stop sharing a portal item that is currently shared with one or
 * more groups.
 */
internal class PortalItemUnshareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val groupIds: List<String> = emptyList()
) : PortalRequest(baseUrl) {
    /**
     * This follows the same folder rule as PortalItemShareRequest: a null or empty folderId drops
     * the folder segment.
     */
    override val route: String
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/${portalItem.owner}/items/${portalItem.itemId}/unshare"
        } else {
            "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/unshare"
        }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // The groups parameter is always added, even when groupIds is empty. Ids are joined
        // without spaces, e.g. a,b.
        add(Parameter("groups", groupIds.joinToString(",")))
    }
}
