package com.sytenix.portal.internal

import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalAccessSerializer
import kotlinx.serialization.Serializable

/**
 * Represents the result of the internal serialization when sharing an item in a [Portal]
 * @property sharing represents information about the sharing settings of an item in a [Portal]
 */
@Serializable
internal data class PortalUserItemSharingResult(
    val sharing: Sharing? = null,
) {
    /**
     * A present sharing object must carry access, read through PortalAccessSerializer; a missing
     * groups list decodes as empty.
     */
    @Serializable
    data class Sharing(
        @Serializable(with = PortalAccessSerializer::class)
        val access: PortalAccess,
        val groups: List<String> = emptyList(),
    )
}
