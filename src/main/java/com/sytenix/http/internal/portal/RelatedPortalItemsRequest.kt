package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection

/**
 * A [RelatedPortalItemsRequest] is used to request the items related to the portal item with the
 * given [itemId] through any of the [relationships], followed in the given [direction].
 */
internal class RelatedPortalItemsRequest(
    baseUrl: String,
    private val itemId: String,
    private val relationships: Iterable<PortalItemRelationship>,
    private val direction: PortalItemRelationshipDirection
) : PortalRequest(baseUrl) {

    /**
     * Resolved to baseUrl/sharing/rest/content/items/<itemId>/relatedItems by PortalRequest.url.
     */
    override val route: String
        get() = "content/items/$itemId/relatedItems"

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        add(Parameter("relationshipTypes", relationships.joinToString(",") { it.encoding }))
        add(Parameter("direction", direction.encoding))
    }
}
