package com.sytenix.http.internal.portal

/**
 * A [PortalGroupRequest] is used to request information about a portal group with the given [groupId].
 */
internal class PortalGroupRequest(baseUrl: String, private val groupId: String) : PortalRequest(baseUrl) {

    /**
     * Resolved to baseUrl/sharing/rest/community/groups/<groupId> by PortalRequest.url.
     */
    override val route: String
        get() = "community/groups/$groupId"
}
