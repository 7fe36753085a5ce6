/*
 * Decodes a portal response that carries only a boolean success flag.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalSuccessResponse(
    val success: Boolean
)
