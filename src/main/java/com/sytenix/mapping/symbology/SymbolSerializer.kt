/*
 * Encodes a Symbol as one string primitive: serialize writes the output of toJson, and deserialize
 * reads a string back and parses it with Symbol.fromJsonOrNull.
 */
package com.sytenix.mapping.symbology

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [KSerializer] of a Symbol.
 */
public object SymbolSerializer : KSerializer<Symbol> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Symbol", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Symbol {
        val json = decoder.decodeString()
        // The !! throws NullPointerException when fromJsonOrNull returns null, so a string that
        // cannot be parsed fails the decode instead of yielding a null Symbol.
        return Symbol.fromJsonOrNull(json)!!
    }

    override fun serialize(encoder: Encoder, value: Symbol) {
        val json = value.toJson()
        encoder.encodeString(json)
    }
}
