package com.sytenix.http.internal.portal

/**
 * A [PortalItemGroupsRequest] is used to request information about groups for a portal item with the
 * given [itemId].
 */
internal class PortalItemGroupsRequest(
    baseUrl: String,
    private val itemId: String
) : PortalRequest(baseUrl) {

    /**
     * Resolved to baseUrl/sharing/rest/content/items/<itemId>/groups by PortalRequest.url.
     */
    override val route: String
        get() = "content/items/$itemId/groups"
}
