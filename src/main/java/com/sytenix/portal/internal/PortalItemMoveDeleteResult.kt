package com.sytenix.portal.internal

import com.sytenix.portal.PortalItemMoveError
import kotlinx.serialization.Serializable

/**
 * Object representing a response to an item move or delete request.
 */
@Serializable
internal data class PortalItemMoveDeleteResult(
    val success: Boolean,
    val itemId: String,
    val error: PortalItemMoveError? = null
)
