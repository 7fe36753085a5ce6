/*
 * Adds a portal item whose content is uploaded as a file, reusing the parent's route and
 * parameters unchanged.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemFileContentParameters

internal class PortalUserAddItemWithFileRequest(
    baseUrl: String,
    username: String,
    portalItem: PortalItem,
    private val contentParameters: PortalItemFileContentParameters,
    folderId: String? = "", // an empty string adds it to the root user folder
    isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {

    override val fileParts: List<FilePart>
        get() {
            // Appends the content as a part named file after the parent's parts, so a thumbnail,
            // when present, comes first; the list is rebuilt on each read.
            return super.fileParts + FilePart(
                "file",
                null,
                contentParameters.fileName,
                contentParameters.value
            )
        }

    override val httpOperation: HttpOperation
        get() = HttpOperation.MultipartPost
}
