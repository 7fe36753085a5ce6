package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * For internal use only. Defines the structure of the response from Portal when attempting to add
 * a comment to a portal item.
 */
@Serializable
internal data class PortalItemAddCommentResult(
    val success: Boolean,
    val commentId: String = ""
)
