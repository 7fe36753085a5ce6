package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation

/**
 * Represents a request for deleting a user folder.
 *
 * @property username user name
 * @property folderId id of the target folder
 */
internal class PortalUserDeleteFolderRequest(
    baseUrl: String,
    private val username: String,
    private val folderId: String
) : PortalRequest(baseUrl) {

    /**
     * POST content/users/<user name>/<folder id>/delete
     */
    override val route: String = "content/users/$username/$folderId/delete"

    /**
     * Sent as POST. folderId is non-null, so the route always includes a folder segment before
     * delete.
     */
    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
