package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * Object representing a response to an item share request.
 */
@Serializable
internal data class PortalItemShareResult(
    val notSharedWith: List<String> = listOf(),
    val itemId: String
)
