package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.io.JsonSerializable
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serialized fields of the JSON description of a portal group, loaded into a [PortalGroup].
 */
@Serializable
internal data class PortalGroupLoadableData(
    val id: String,
    val title: String? = null,
    val owner: String? = null,
    val description: String? = null,
    val snippet: String? = null,
    val phone: String? = null,
    val tags: List<String>? = null,
    val access: @Serializable(with = PortalAccessSerializer::class) PortalAccess? = null,
    @SerialName("created") @Serializable(with = InstantMillisecondsSerializer::class) val creationDate: Instant? = null,
    @SerialName("modified") @Serializable(with = InstantMillisecondsSerializer::class) val modificationDate: Instant? = null,
    val sortField: @Serializable(with = PortalGroupSortFieldSerializer::class) PortalGroupSortField? = null,
    @SerialName("sortOrder") val sortOrderEncoding: String? = null,
    val isInvitationOnly: Boolean? = null,
    val isViewOnly: Boolean? = null,
    @SerialName("thumbnail") val thumbnailUri: String? = null,
) : JsonSerializable {

    /**
     * The sort order the group's content is shown in; "desc" is Descending, anything else
     * Ascending.
     */
    @Transient
    val sortOrder: PortalQuerySortOrder? = sortOrderEncoding?.let {
        if (it == PortalQuerySortOrder.Descending.encoding) PortalQuerySortOrder.Descending else PortalQuerySortOrder.Ascending
    }

    override fun toJson(): String = PortalGroup.json.encodeToString(serializer(), this)

    companion object {
        /**
         * Decodes the JSON of a group; null when it is not one (no "id").
         */
        fun fromJsonOrNull(encodedString: String): PortalGroupLoadableData? =
            runCatching { PortalGroup.json.decodeFromString(serializer(), encodedString) }.getOrNull()
    }
}
