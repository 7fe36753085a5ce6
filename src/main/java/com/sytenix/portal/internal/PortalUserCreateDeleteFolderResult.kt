package com.sytenix.portal.internal

import com.sytenix.portal.PortalFolder
import kotlinx.serialization.Serializable

/**
 * Represents the result of creating or deleting a folder in a portal user account.
 * @property success A boolean that represents the `success` state of a create or delete user request. It is
 * set to `true` if operation was successful.
 * @property folder represents a [PortalFolder] object
 */
@Serializable
internal data class PortalUserCreateDeleteFolderResult(
    val success: Boolean = false,
    val folder: PortalFolder
)
