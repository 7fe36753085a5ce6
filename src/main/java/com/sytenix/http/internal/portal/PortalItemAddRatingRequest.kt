package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter

/**
 * A [PortalItemAddRatingRequest] is used to add ratings to a portal item with the given [itemId].
 */
internal class PortalItemAddRatingRequest(
    baseUrl: String,
    private val itemId: String,
    private val rating: Float
) : PortalRequest(baseUrl) {
    override val route: String
        get() = "content/items/$itemId/addRating"

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // Float.toString formats the value, e.g. 4.5f gives "4.5" and 5f gives "5.0". No range
        // check is made here.
        add(Parameter("rating", rating.toString()))
    }
}
