/*
 * Converts a PortalPrivilege to and from one colon-separated string. Each position is decoded with
 * the matching part's companion decoder, and a string that yields no realm, role and type is
 * rejected.
 */
package com.sytenix.portal

import com.sytenix.internal.io.droppingSurroundingText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object PortalPrivilegeStringSerializer : KSerializer<PortalPrivilege> {

    override fun deserialize(decoder: Decoder): PortalPrivilege {
        val string = decoder.decodeString()
        // Splitting "a:b:c" gives three components. A fourth, if present, becomes the subtype, and
        // any beyond it are ignored.
        val components = string.split(":")

        val realm = if (components.isNotEmpty()) {
            PortalPrivilegeRealm.decode(components[0].droppingSurroundingText)
        } else {
            null
        }

        val role = if (components.size >= 2) {
            val editableComponent = components[1]
            PortalPrivilegeRole.decode(editableComponent.droppingSurroundingText)
        } else {
            null
        }

        val type = if (components.size >= 3) {
            val editableComponent = components[2]
            PortalPrivilegeType.decode(editableComponent.droppingSurroundingText)
        } else {
            null
        }

        val subtype = if (components.size >= 4) {
            val editableComponent = components[3]
            PortalPrivilegeSubtype.decode(editableComponent.droppingSurroundingText)
        } else {
            null
        }

        // The four-part branch is checked first: four decoded parts keep the subtype, and three
        // fall back to the None default. Fewer than three, such as "a:b", reach the exception.
        return when {
            realm != null && role != null && type != null && subtype != null ->
                PortalPrivilege(
                    realm = realm,
                    role = role,
                    type = type,
                    subtype = subtype
                )
            realm != null && role != null && type != null -> PortalPrivilege(
                realm = realm,
                role = role,
                type = type
            )
            else -> throw SerializationException("malformed PortalPrivilege serialization $string")
        }
    }

    /**
     * Declared as a primitive string, so formats write the privilege as one text value.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("PortalPrivilege", PrimitiveKind.STRING)

    /**
     * Relies on PortalPrivilege.toString, which omits a None subtype; this matches the three-part
     * case in deserialize.
     */
    override fun serialize(encoder: Encoder, value: PortalPrivilege) {
        encoder.encodeString(value.toString())
    }
}
