package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * A collection of both admins and members of a Portal group.
 *
 * @property admins the admins of the Portal group.
 * @property users the members of the Portal group.
 */
@Serializable
public data class PortalGroupUsers internal constructor(
    public val admins: List<String> = listOf(),
    public val users: List<String> = listOf()
)
