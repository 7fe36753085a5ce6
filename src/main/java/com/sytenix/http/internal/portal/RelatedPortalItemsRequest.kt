package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection

/**
 * A [RelatedPortalItemsRequest] asks for the items related to the portal item [itemId] by any of
 * [relationships], in [direction].
 */
internal class RelatedPortalItemsRequest(
    baseUrl: String,
    private val itemId: String,
    relationships: Iterable<PortalItemRelationship>,
    direction: PortalItemRelationshipDirection
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/items/$itemId/relatedItems"

    /**
     * The relationship types go comma-separated in one parameter, after the default "f".
     */
    override val parameters: MutableList<Parameter> = super.parameters.apply {
        add(Parameter("relationshipTypes", relationships.joinToString(",") { it.encoding }))
        add(Parameter("direction", direction.encoding))
    }
}
