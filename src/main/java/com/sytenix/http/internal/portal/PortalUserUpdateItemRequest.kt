/*
 * Updates an existing item with a multipart POST to its item path under the user, with no folder
 * segment.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

internal class PortalUserUpdateItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val jsonText : String? = null
) : PortalRequest(baseUrl) {

    /**
     * POST content/users/<user name>/items/<item id>/update
     */
    override val route: String = "content/users/$username/items/${portalItem.itemId}/update"

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        add(Parameter("type", portalItem.type.encoding))
        // Item fields are always built in update mode, and clearEmptyFields is sent as true after
        // them.
        addAll(buildRequestParameters(portalItem, true))
        add(Parameter("clearEmptyFields", "true"))
        // Text is added only when jsonText is non-null; an empty string is still sent.
        jsonText?.let {
            add(Parameter("text", it))
        }
    }

    override val fileParts: List<FilePart>
        get() {
            // The thumbnail part is appended only when one is found.
            val thumbnailFilePart = getThumbnailFilePart(portalItem)
            return if(thumbnailFilePart != null) super.fileParts + thumbnailFilePart else super.fileParts
        }

    override val httpOperation: HttpOperation
        get() = HttpOperation.MultipartPost
}
