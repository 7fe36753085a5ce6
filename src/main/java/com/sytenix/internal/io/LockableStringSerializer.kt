/*
 * Base for string serializers that need an outside resource while decoding.
 * decodeFromStringWithLockingStringSerializer holds lock, sets resource, and only then decodes.
 */
package com.sytenix.internal.io

import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal abstract class LockableStringSerializer<S, R : Any>: KSerializer<S> {
    abstract override fun serialize(encoder: Encoder, value: S)
    abstract override fun deserialize(decoder: Decoder): S

    /**
     * This is lateinit, so reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resource: R

    val lock = Mutex()

    /**
     * The descriptor is named after the subclass's canonical Java name and is rebuilt on each
     * read.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(this.javaClass.canonicalName, PrimitiveKind.STRING)
}
