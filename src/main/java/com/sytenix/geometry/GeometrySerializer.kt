package com.sytenix.geometry

import unnamed.Descriptor
import unnamed.StaticInstances
import unnamed.ValueDecoder
import unnamed.ValueEncoder
import unnamed.ValueSerializer
import unnamed.createDescriptor

/**
 * Serializes a [Geometry] as its JSON string.
 */
internal object GeometrySerializer : ValueSerializer<Geometry> {
    override public fun deserialize(decoder: ValueDecoder): Geometry {
        // Throws when fromJsonOrNull returns null, so invalid JSON fails deserialization instead
        // of producing null.
        return Geometry.fromJsonOrNull(decoder.decodeString())!!
    }

    /**
     * Described as a string kind because serialize writes the geometry as one JSON string.
     */
    override public val descriptor: Descriptor
        get() = createDescriptor(
            "Geometry",
            StaticInstances.stringKind
        )

    override public fun serialize(
        encoder: ValueEncoder,
        value: Geometry
    ) {
        encoder.encodeString(value.toJson())
    }
}
