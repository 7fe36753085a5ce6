package com.sytenix

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreLicenseInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import unnamed.KotlinOnly

/**
 * [LicenseInfo] contains information about licenses.
 */
public class LicenseInfo(internal val coreLicenseInfo: CoreLicenseInfo) : JsonSerializable {

    /**
     * Creates a [LicenseInfo] object from [portalInfoJson].
     */
    public constructor(portalInfoJson: String) : this(CoreLicenseInfo(portalInfoJson))

    /**
     * Returns the JSON fields that are not recognized.
     */
    @KotlinOnly
    internal val unknownJson: Map<String, Any?>
        get() = when (_unknownJson) {
            // The first read converts the core dictionary and stores it in _unknownJson. Later
            // reads return that same map.
            null -> coreLicenseInfo.unknownJSON.let {
                it.convertToPublic<String, Any?>(JsonNullElementConverter())
            }.also { _unknownJson = it }
            else -> _unknownJson!!
        }

    /**
     * Null until unknownJson is first read.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Returns the JSON fields that are not supported.
     */
    @KotlinOnly
    internal val unsupportedJson: Map<String, Any?>
        get() = when (_unsupportedJson) {
            // Same lazy conversion as unknownJson, but it is cached in its own field.
            null -> coreLicenseInfo.unsupportedJSON.let {
                it.convertToPublic<String, Any?>(JsonNullElementConverter())
            }.also {
                _unsupportedJson = it
            }
            else -> _unsupportedJson!!
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Returns a JSON representation of this object that can be reused for the input parameter of [fromJsonOrNull].
     */
    public override fun toJson(): String {
        // Serialization is delegated, so the output reflects the state of the wrapped
        // coreLicenseInfo.
        return jsonSerializableDelegate.toJson()
    }

    /**
     * Built once at construction over the same core object this wrapper holds.
     */
    private val jsonSerializableDelegate = JsonSerializableImpl(coreLicenseInfo)

    public companion object {
        /**
         * Construct a [LicenseInfo] from a [json], or null if it can't be constructed.
         */
        public fun fromJsonOrNull(json: String): LicenseInfo? = runCatching {
            // runCatching turns any exception from parsing or wrapping into a null result.
            LicenseInfo.Factory.convertToPublic(CoreLicenseInfo.fromJSON(json))
        }.getOrNull()
    }

    internal object Factory : WrappingFactory<CoreLicenseInfo, LicenseInfo>(::LicenseInfo)
}
