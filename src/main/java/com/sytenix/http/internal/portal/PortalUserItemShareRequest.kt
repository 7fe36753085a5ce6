package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * Represents a request for sharing an existing [PortalItem] with groups and/or organization.
 *
 * @property portalItem [PortalItem] to share
 * @property shareWithEveryone will share item with every user on the system
 * @property shareWithOrg will share item with every user from the active organization
 * @property groupIds list of group ids to share the item with. Required if shareWithEveryone and shareWithOrg are false.
 */
internal class PortalUserItemShareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val shareWithEveryone: Boolean = false,
    private val shareWithOrg: Boolean = false,
    private val groupIds: List<String> = listOf()
) : PortalRequest(baseUrl) {

    /**
     * POST content/items/<item id>/share
     */
    override val route: String = "content/items/${portalItem.itemId}/share"

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // Group ids take precedence: when any are given, shareWithEveryone and shareWithOrg are
        // never sent.
        if (groupIds.isNotEmpty()) {
            // For example, listOf("a1", "b2") is sent as groups=a1,b2.
            add(Parameter("groups", groupIds.joinToString(",")))
        } else {
            // the everyone and org flags are only sent if the groupIds list is empty
            add(Parameter("everyone", shareWithEveryone.toString()))
            // Both flags are always sent in this branch as "true" or "false", even when both are
            // false.
            add(Parameter("org", shareWithOrg.toString()))
        }
    }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
