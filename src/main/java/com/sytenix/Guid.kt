package com.sytenix

import com.sytenix.internal.jni.CoreGUID

/**
 * A type-safe way to represent Guids with data validation.
 *
 * Can be created with [Guid.Companion.createOrNull] and then converted to a String
 * value using `.toString()`.
 */
// Represented as a string, but with validation logic as intermediary
@JvmInline
public value class Guid internal constructor(private val guid: String) {
    /**
     * Builds a new CoreGUID on every access. Nothing is cached.
     */
    internal val coreGuid: CoreGUID
        get() = CoreGUID(guid)

    override fun toString(): String = guid

    public object Factory : GuidFactory()

    public companion object {
        /**
         * Validation only: the CoreGUID is built and discarded. Any exception it throws yields
         * null.
         */
        public fun createOrNull(guid: String): Guid? {
            return try {
                CoreGUID(guid)
                Guid(guid)
            } catch (e: Exception) {
                null
            }
        }
    }
}
