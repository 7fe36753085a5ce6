/*
 * Writes a PortalVersion as its toString text, so PortalVersion(5, 1) is written as "5.1.0".
 * Reading passes the string through droppingSurroundingText, then through fromString.
 */
package com.sytenix.portal

import com.sytenix.internal.io.droppingSurroundingText
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer

/**
 * Serializes a [PortalVersion] as a "major.minor.patch" string.
 */
internal object PortalVersionStringSerializer : KSerializer<PortalVersion> {
    /**
     * A primitive string kind means formats see one scalar value, not a structure.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("portalVersion", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PortalVersion) {
        val versionString = value.toString()
        encoder.encodeString(versionString)
    }

    override fun deserialize(decoder: Decoder): PortalVersion {
        val value = decoder.decodeString().droppingSurroundingText
        return PortalVersion.fromString(value) ?: throw SerializationException("encountered malformed Portal version")
    }
}
