package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * Represents a request for unsharing an existing [PortalItem] from groups.
 *
 * @property portalItem [PortalItem] to unshare
 * @property groupIds list of group ids to unshare the item from.
 */
internal class PortalUserItemUnshareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val groupIds: List<String> = listOf()
) : PortalRequest(baseUrl) {

    /**
     * POST content/items/<item id>/unshare
     */
    override val route: String = "content/items/${portalItem.itemId}/unshare"

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // Always sent, even for an empty list, which becomes an empty "groups" value. Ids are
        // joined with commas, e.g. "a1,b2".
        add(Parameter("groups", groupIds.joinToString(",")))
    }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
