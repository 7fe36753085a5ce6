/*
 * Holds the per-item results of a move or delete request.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * An absent results field decodes as an empty list.
 */
@Serializable
internal data class PortalItemMoveDeleteResults(
    val results: List<PortalItemMoveDeleteResult> = listOf()
)
