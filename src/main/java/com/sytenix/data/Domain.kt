package com.sytenix.data

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A domain can be used to constrain the valid values for a field. A domain has a name and a field type.
 */
public sealed class Domain(internal val coreDomain: CoreDomain) : JsonSerializable by JsonSerializableImpl(coreDomain) {

    /**
     * The field type of the domain or inherited domain, such as `string`, `integer`, or `double`.
     */
    public val fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreDomain.fieldType)

    /**
     * The name of the domain.
     */
    public val name: String
        get() = coreDomain.name

    /**
     * The type of the domain.
     */
    internal val objectType: DomainType?
        get() = DomainType.Factory.convertToPublic(coreDomain.objectType)

    /**
     * The JSON (for the element) that the ArcGIS Maps SDKs do not understand.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * Cached after the first read. Later reads return the same map, so the core JSON is converted
     * only once per instance.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: run {
            val unknownJSON = coreDomain.unknownJSON
            unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also { _unknownJson = it }
        }

    /**
     * The JSON (for the element) that the ArcGIS Maps SDKs partially understand but do not provide strongly typed APIs
     * to use.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * Same caching as unknownJson: converted once on first access, then reused.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: run {
            val unsupportedJSON = coreDomain.unsupportedJSON
            unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also { _unsupportedJson = it }
        }

    /**
     * Taken from the core object's hash so that it agrees with equals, which also compares core
     * objects.
     */
    override fun hashCode(): Int =
        coreDomain.hash().toInt()

    /**
     * Two Domain wrappers are equal when their core domains compare equal, even if they are
     * separate wrapper instances.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is Domain) coreDomain == other.coreDomain else false
    }

    /**
     * Any exception from parsing or converting is caught and turned into null. A domain of a type
     * the factory doesn't map also gives null.
     */
    public companion object {
        /**
         * Reads a domain from a JSON string. Returns `null` if the JSON can't be read as a domain.
         */
        public fun fromJsonOrNull(json: String): Domain? =
            runCatching { Factory.convertToPublic(CoreDomain.fromJSON(json)) }.getOrNull()
    }

    /**
     * Picks the concrete subclass from the core object's type.
     */
    public object Factory : DomainFactory()
}
