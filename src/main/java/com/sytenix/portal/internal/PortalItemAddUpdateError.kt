package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * For internal use only. Defines the structure of the response from Portal when attempting to add
 * or update the content within a portal item.
 */
@Serializable
internal data class PortalItemAddUpdateError(val error: PortalResponseError)
