/*
 * Writes a geometry as one JSON string value and rebuilds it from that string. The descriptor
 * declares a primitive string, so formats treat the geometry as a single scalar.
 */
package com.sytenix.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [Geometry] as its JSON string.
 */
internal object GeometrySerializer : KSerializer<Geometry> {
    override public fun deserialize(decoder: Decoder): Geometry {
        // Throws when the text does not parse as a geometry, because !! rejects the null from
        // fromJsonOrNull.
        return Geometry.fromJsonOrNull(decoder.decodeString())!!
    }

    override public val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "Geometry",
            PrimitiveKind.STRING
        )

    override public fun serialize(
        encoder: Encoder,
        value: Geometry
    ) {
        encoder.encodeString(value.toJson())
    }
}
