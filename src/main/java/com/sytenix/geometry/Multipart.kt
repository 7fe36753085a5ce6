package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipart

/**
 * A public wrapper class for multipart Geometry.
 */
public sealed class Multipart(internal val coreMultipart: CoreMultipart) : Geometry(coreMultipart) {
    internal object Factory : MultipartFactory()

    /**
     * Filled on first read of parts, so later reads return the same PartCollection instance.
     */
    private var _parts: PartCollection? = null

    /**
     * A collection of parts.
     */
    public val parts: PartCollection
        get() = _parts ?: PartCollection.Factory.convertToPublic(coreMultipart.parts)!!
            .also { _parts = it }
}
