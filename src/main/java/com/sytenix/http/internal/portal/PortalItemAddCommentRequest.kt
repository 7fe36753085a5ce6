/*
 * Builds a POST to an item's addComment route that sends the comment text, with a parentId
 * parameter added before it only when a non-empty parent id is given.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter

/**
 * A [PortalItemAddCommentRequest] is used to add comments to a portal item with the given [itemId].
 */
internal class PortalItemAddCommentRequest(
    baseUrl: String,
    private val itemId: String,
    private val comment: String,
    private val parentId: String? = null
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/items/$itemId/addComment"

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // A null or empty parentId adds no parameter at all.
        if (!parentId.isNullOrEmpty()) {
            add(Parameter("parentId", parentId))
        }
        add(Parameter("comment", comment))
    }
}
