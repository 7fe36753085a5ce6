package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * Success response for stopping to share a portal item.
 */
@Serializable
internal data class PortalItemUnshareResult(
    val notUnsharedFrom: List<String> = emptyList(),
    val itemId: String
)
