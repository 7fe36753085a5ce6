/*
 * Builds the multipart POST that adds a portal item to a user's root or named folder. Parameters
 * are fixed at construction, while file parts are rebuilt on each read. Subclasses extend both by
 * appending to the values they get from super.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

internal abstract class PortalUserAddItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val toFolderId: String? = "", // an empty string adds it to the root user folder
    private val isUpdating: Boolean = false
) : PortalRequest(baseUrl) {

    /**
     * Null and empty ids both pick the root form; user u1 with folder f9 gives
     * content/users/u1/f9/addItem.
     */
    override val route: String = if (toFolderId.isNullOrEmpty()) {
        "content/users/$username/addItem"
    } else {
        "content/users/$username/$toFolderId/addItem"
    }

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        add(Parameter("type", portalItem.type.encoding))
        addAll(buildRequestParameters(portalItem, isUpdating))
    }

    override val fileParts: List<FilePart>
        get() {
            val thumbnailFilePart = getThumbnailFilePart(portalItem)
            return if (thumbnailFilePart != null) super.fileParts + thumbnailFilePart else super.fileParts
        }

    override val httpOperation: HttpOperation
        get() = HttpOperation.MultipartPost
}
