package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * Represents the result of deleting an item from a portal user account.
 * @property success A boolean that represents the `success` state of a delete item request. It is set to
 * `true` if operation was successful.
 * @property itemId A unique identifier for the item that was deleted from user account.
 */
@Serializable
internal data class PortalUserDeleteItemResult(
    val success: Boolean,
    val itemId: String
)
