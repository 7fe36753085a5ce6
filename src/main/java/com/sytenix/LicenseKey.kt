package com.sytenix

/**
 * An opaque value class to represent a secret license key.
 */
@JvmInline
public value class LicenseKey private constructor(private val value: String) {

    /**
     * Gives core APIs the raw key text.
     */
    internal val coreLicenseKey: String
        get() = value

    /**
     * Returns the key text unchanged.
     */
    override fun toString(): String = value

    public companion object {
        /**
         * Creates a [LicenseKey] object from [value] or returns null if [value] is empty string.
         */
        public fun create(value: String): LicenseKey? =
            if (value.isEmpty()) {
                // Empty input never yields a key, so every LicenseKey holds a non-empty string.
                null
            } else {
                LicenseKey(value)
            }
    }
}
