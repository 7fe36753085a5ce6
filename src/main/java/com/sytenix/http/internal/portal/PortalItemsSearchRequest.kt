package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter

/**
 * A [PortalItemsSearchRequest] is used to search for items.
 */
internal class PortalItemsSearchRequest(
    baseUrl: String,
    private val searchParameters: List<Parameter>,
    private val groupId: String? = null
) : PortalRequest(baseUrl) {
    /**
     * Only a null groupId selects the portal-wide search. An empty groupId still builds a group
     * path.
     */
    override val route: String
        get() = if (groupId == null) {
            // request is for portal items
            "search"
        } else {
            // request is for group items
            "content/groups/$groupId/search"
        }

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        addAll(searchParameters)
    }
}
