package com.sytenix.internal.io

import kotlinx.serialization.SerializationException

/**
 * A [StringEncodable] sealed class decoder. Used to decode sealed class elements out of
 * their string encodings.
 */
public abstract class SealedClassStringDecoder<T : StringEncodable> {

    /**
     * Returns the matching encodable of the argument.
     *
     * @param encoding the encoding used to represent the object
     * @return the matching sealed class element of the encoding
     */
    open fun decode(encoding: String): T =
        decoder[encoding] ?: throw SerializationException("Unknown string encountered: $encoding")

    /**
     * A mapping for each class encoded as a String.
     */
    abstract val decoder: Map<String, T>
}
