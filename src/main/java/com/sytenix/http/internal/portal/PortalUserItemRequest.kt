/*
 * Targets a single item's content path, keyed by the item's own owner rather than by a separate
 * username.
 */
package com.sytenix.http.internal.portal

import com.sytenix.mapping.PortalItem

/**
 * Represents a user item request.
 *
 * @property portalItem [PortalItem] object
 */
internal class PortalUserItemRequest(
    baseUrl: String,
    private val portalItem: PortalItem
) : PortalRequest(baseUrl) {

    /**
     * content/users/<owner>/<folder id>/items/<item id>
     */
    override val route: String
        get() {
            // Recomputed on each read; owner u1, folder f9 and id i3 give
            // content/users/u1/f9/items/i3, and a null or empty folder drops that segment.
            return if (portalItem.folderId.isNullOrEmpty()) {
                "content/users/${portalItem.owner}/" +
                        "items/${portalItem.itemId}"
            } else {
                "content/users/${portalItem.owner}/${portalItem.folderId}/" +
                        "items/${portalItem.itemId}"
            }
        }
}
