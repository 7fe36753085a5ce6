package com.sytenix.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BasemapSerializer : KSerializer<Basemap> {
    /**
     * A basemap is encoded as one string holding its JSON text, not as a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Basemap", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Basemap) {
        encoder.encodeString(value.toJson())
    }

    override fun deserialize(decoder: Decoder): Basemap {
        // there is no handling for null because the serialize method does not allow
        // for saving a null basemap
        val basemapJson = decoder.decodeString()
        // fromJsonOrNull turns parse failures into null, so malformed input ends here in a
        // NullPointerException.
        return Basemap.fromJsonOrNull(basemapJson)!!
    }
}
