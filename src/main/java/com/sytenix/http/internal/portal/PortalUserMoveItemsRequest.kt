package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter

/**
 * Represents a request for moving multiple [PortalItem] to a user folder.
 */
internal class PortalUserMoveItemsRequest(
    baseUrl: String,

    /**
     * The owner of the folder with the content to move.
     */
    private val username: String,

    /**
     * A comma separated list of items Ids to move.
     */
    private val itemIds: String,

    /**
     * The folder to move to, "/" for the root folder.
     */
    private val toFolderId: String = "/"
) : PortalRequest(baseUrl) {

    /**
     * POST content/users/<user name>/moveItems
     */
    override val route: String = "content/users/$username/moveItems"

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // itemIds is sent exactly as given, so callers must already join the ids with commas, e.g.
        // "a1,b2".
        add(Parameter("items", itemIds))
        // The route has no source folder segment, so items are named only by id. The destination
        // defaults to "/".
        add(Parameter("folder", toFolderId))
    }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
