/*
 * Holds the fields of a portal user's JSON description and converts them to and from JSON, with
 * both directions sharing the PortalUser.json configuration so encoded output decodes back
 * consistently. Only username is required; every other field defaults to null when absent.
 * Timestamps go through a milliseconds serializer, and the JSON key thumbnail maps to
 * thumbnailUri.
 */
package com.sytenix.portal

import com.sytenix.UnitSystem
import com.sytenix.UnitSystemSerializer
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.io.JsonSerializable
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the serialized fields from a JSON description of a portal user. Used to load necessary
 * data into the [PortalUser].
 */
@Serializable
internal data class PortalUserLoadableData(
    val username: String,
    val udn: String? = null,
    val id: String? = null,
    val access: @Serializable(with = PortalAccessSerializer::class) PortalAccess? = null,
    @Serializable(with = InstantMillisecondsSerializer::class) val created: Instant? = null,
    val email: String? = null,
    val favGroupId: String? = null,
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val availableCredits: Double? = null,
    val assignedCredits: Double? = null,
    val groups: List<PortalGroupLoadableData>? = null,
    @Serializable(with = InstantMillisecondsSerializer::class) val modified: Instant? = null,
    val orgId: String? = null,
    val privileges: List<@Serializable(with = PortalPrivilegeSerializer::class) PortalPrivilege>? = null,
    val role: @Serializable(with = PortalUserRoleSerializer::class) PortalUserRole? = null,
    val tags: List<String>? = null,
    @SerialName("thumbnail") val thumbnailUri: String? = null,
    val units: @Serializable(with = UnitSystemSerializer::class) UnitSystem? = null,
    val description: String? = null,
    val categories: List<String>? = null
) : JsonSerializable {
    override fun toJson(): String {
        // Uses the generated serializer, so the custom serializers and the thumbnail key rename
        // apply on output too.
        return PortalUser.json.encodeToString(serializer(), this)
    }

    companion object {
        /**
         * Decodes a JSON string into a PortalUserLoadableData object.
         */
        fun fromJsonOrNull(encodedString: String): PortalUserLoadableData {
            // Despite the name, nothing here returns null: malformed JSON or a missing username
            // makes decodeFromString throw, and the caller must handle that.
            return PortalUser.json.decodeFromString(serializer(), encodedString)
        }
    }
}
