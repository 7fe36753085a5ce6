package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * A collection of [PortalItemComment] objects.
 *
 * @property comments the collection of comments for a portal item.
 */
@Serializable
public data class PortalItemComments internal constructor(
    public val comments: List<PortalItemComment> = listOf()
)
