package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter

/**
 * A [PortalGroupsSearchRequest] for a portal to search for groups with the given [searchParameters].
 */
class PortalGroupsSearchRequest(
    baseUrl: String,
    private val searchParameters: List<Parameter>
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "community/groups"

    /**
     * This extends the list built by PortalRequest, so f=json stays first and the search
     * parameters follow in their given order.
     */
    override val parameters: MutableList<Parameter> = super.parameters.apply {
        addAll(searchParameters)
    }

}
