/*
 * Writes a StringEncodable value as its encoding string. It reads a value back by passing the
 * decoded string to the given SealedClassStringDecoder, so that decoder's map decides which value
 * is returned and what happens when a string is unknown.
 */
package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Implements a serializer for sealed class [StringEncodable] types.
 */
internal open class SealedClassStringSerializer<T>(
    private val sealedClassDecoder: SealedClassStringDecoder<T>): KSerializer<T> where T: StringEncodable {
    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(value.encoding)
    }

    override fun deserialize(decoder: Decoder): T =
        sealedClassDecoder.decode(decoder.decodeString())

    /**
     * The descriptor name is the fixed text "javaClass", the same for every T.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("javaClass", PrimitiveKind.STRING)

}
