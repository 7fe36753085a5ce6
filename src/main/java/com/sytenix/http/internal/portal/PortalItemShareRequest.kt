/*
 * Builds a POST to a share route under the item owner's content, inserting the folder segment only
 * when folderId is non-empty. Its parameters either name groups or set the everyone and org flags,
 * never both.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * A [PortalItemShareRequest] is used to share a portal item.
 */
internal class PortalItemShareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val shareWithEveryone: Boolean = false,
    private val shareWithOrg: Boolean = false,
    private val groupIds: List<String> = emptyList()
) : PortalRequest(baseUrl) {
    override val route: String
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/${portalItem.owner}/items/${portalItem.itemId}/share"
        } else {
            "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/share"
        }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // A non-empty groupIds wins, and the everyone and org flags are then not sent, e.g. groups
        // a and b give groups=a,b.
        if (groupIds.isNotEmpty()) {
            add(Parameter("groups", groupIds.joinToString(",")))
        } else {
            add(Parameter("everyone", shareWithEveryone.toString()))
            add(Parameter("org", shareWithOrg.toString()))
        }
    }
}
