package com.sytenix.portal.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class PortalResponseError(
    /**
     * The HTTP error code.
     */
    val code: Int,
    /**
     * The HTTP error message string.
     */
    val message: String?,
    /**
     * Error message code.
     */
    val messageCode: String? = "",
    /**
     * Additional details related to error condition.
     */
    val details: List<String> = emptyList()
) {
    /**
     * Item id attached to the error; not part of the serialized form.
     */
    @Transient
    var itemId: String = ""

}
