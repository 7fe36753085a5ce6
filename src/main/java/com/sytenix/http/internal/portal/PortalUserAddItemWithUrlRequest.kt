/*
 * Adds a portal item that points at an external URL, sent as a url parameter after the parent's
 * item fields.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemUrlContentParameters

internal class PortalUserAddItemWithUrlRequest(
    baseUrl: String,
    username: String,
    portalItem: PortalItem,
    private val contentParameters: PortalItemUrlContentParameters,
    folderId: String? = "", // an empty string adds it to the root user folder
    isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // The URL is sent in its external string form, converted once at construction.
        add(Parameter("url", contentParameters.value.toExternalForm()!!))
    }
}
