package com.sytenix.internal.io

import com.sytenix.portal.LoadableImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An image round-trips as its URI string alone. Nothing else about the image is written.
 */
internal object LoadableImageSerializer : KSerializer<LoadableImage> {
    /**
     * Serialize a loadable image to a string.
     *
     * @param encoder the encoder used to serialize this
     * @param value which loadable image to serialize
     */
    override fun serialize(encoder: Encoder, value: LoadableImage) {
        // Throws NullPointerException when the image has no uri, because a null string cannot be
        // encoded.
        encoder.encodeString(value.uri!!)
    }

    /**
     * Deserialize a [LoadableImage].
     *
     * @param decoder the decoder to turn a string into a [LoadableImage]
     * @return the created LoadableImage
     */
    override fun deserialize(decoder: Decoder): LoadableImage =
        LoadableImage(decoder.decodeString())

    /**
     * The descriptor of the serializer.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("LoadableImage", PrimitiveKind.STRING)
}
