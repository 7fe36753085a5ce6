package com.sytenix.http.internal.portal

/**
 * A [PortalGroupUsersRequest] is used to request information about users for a portal group with the
 * given [groupId].
 */
internal class PortalGroupUsersRequest(
    baseUrl: String,
    private val groupId: String
) : PortalRequest(baseUrl) {

    /**
     * This is the group path from PortalGroupRequest with a users segment appended.
     */
    override val route: String
        get() = "community/groups/$groupId/users"

}
