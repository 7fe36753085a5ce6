package com.sytenix.portal.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object representing a response to an add update request.
 */
@Serializable
internal data class PortalItemAddUpdateResult(
    val success: Boolean,
    @SerialName("id") val itemId: String,
    @SerialName("folder") val folderId: String? = null
)
