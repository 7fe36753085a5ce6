package com.sytenix.internal.io

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A kotlinx.serialization [KSerializer] for [Instant].
 *
 * An Instant will be serialized to json as a [Long], representing the number of milliseconds since the epoch.
 */
public object InstantMillisecondsSerializer : KSerializer<Instant> {
    /**
     * Written as a bare JSON number of epoch milliseconds. For example, 1970-01-01T00:00:01Z is
     * 1000.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)
    override fun deserialize(decoder: Decoder): Instant =
        Instant.ofEpochMilli(decoder.decodeLong())

    /**
     * toEpochMilli drops sub-millisecond nanos, so those are lost on a round trip. It throws
     * ArithmeticException for instants too far out to fit a Long.
     */
    override fun serialize(encoder: Encoder, value: Instant) =
        encoder.encodeLong(value.toEpochMilli())
}
