package com.sytenix.internal.io

public abstract class SealedClassStringDecoderWithUnknownEncoding<T: UnknownStringEncodable>
    : SealedClassStringDecoder<T>() {

    /**
     * Unlike the base class, this never throws for unrecognized text. unknownCase builds the value
     * instead.
     */
    override fun decode(encoding: String): T = decoder[encoding] ?: unknownCase(encoding)

    /**
     * Executed in the case the decoder map cannot find a match in its mapping.
     *
     * @param unknownEncoding the unrecognized encoding never mapped
     * @return an object to represent the case of unknown encoding
     */
    abstract fun unknownCase(unknownEncoding: String): T
}
