package com.sytenix.http.internal.portal

/**
 * A [PortalItemCommentsRequest] is used to request information about comments for a portal item
 * with the given [itemId].
 */
internal class PortalItemCommentsRequest(
    baseUrl: String,
    private val itemId: String
) : PortalRequest(baseUrl) {

    /**
     * httpOperation is not overridden, so the BaseRequest default applies.
     */
    override val route: String
        get() = "content/items/$itemId/comments"

}
