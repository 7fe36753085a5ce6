/*
 * Adds a portal item whose content is JSON text sent as a form parameter rather than as a file
 * part.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemJsonContentParameters

internal class PortalUserAddItemWithTextRequest(
    baseUrl: String,
    username: String,
    portalItem: PortalItem,
    private val contentParameters: PortalItemJsonContentParameters,
    folderId: String? = "", // an empty string adds it to the root user folder
    isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {

    /**
     * Appends to the list the parent already filled with type and item fields, so text comes last.
     */
    override val parameters: MutableList<Parameter> = super.parameters.apply {
        add(Parameter("text", contentParameters.value))
    }
}
