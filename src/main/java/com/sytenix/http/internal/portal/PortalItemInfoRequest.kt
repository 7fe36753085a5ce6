package com.sytenix.http.internal.portal

/**
 * A [PortalItemInfoRequest] is used to request information about a portal item with the given [itemId].
 */
internal class PortalItemInfoRequest(
    baseUrl: String,
    private val itemId: String
) : PortalRequest(baseUrl) {

    /**
     * This is the base item path that the other item requests extend with one more segment.
     */
    override val route: String
        get() = "content/items/$itemId"
}
