package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValue
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * The UniqueValue class represents a unique value which can be used by a UniqueValueRenderer.
 *
 * @property values A list of attribute values associated with this unique value.
 * @property label The label that identifies this unique value.
 * @property description The description of this unique value.
 * @property symbol The symbol that will be used for features matching this unique value.
 * @property alternateSymbols The list of alternate symbols associated with this unique value.
 */
public class UniqueValue internal constructor(
    internal val coreUniqueValue: CoreUniqueValue,
    addToCache: Boolean
) : JsonSerializable {

    private val jsonDelegate = JsonSerializableImpl(coreUniqueValue)

    public constructor(
        description: String = "",
        label: String = "",
        symbol: Symbol? = null,
        values: Iterable<Any> = emptyList(),
        alternateSymbols: Iterable<Symbol> = emptyList()
    ) : this(
        CoreUniqueValue(
            description,
            label,
            symbol?.coreSymbol,
            values.createCoreVector(CoreElementType.VARIANT),
            alternateSymbols.createCoreArray(CoreElementType.SYMBOL)
        ),
        true
    ) {
        // update unique values symbol with provided symbol
        _symbol = symbol
    }

    init {
        if (addToCache) {
            Factory.cache(coreUniqueValue, this)
        }
    }

    /**
     * Returns a copy of this UniqueValue.
     */
    public fun clone(): UniqueValue {
        return Factory.convertToPublic(coreUniqueValue.clone())!!
    }

    /**
     * Returns true if this UniqueValue is equal to the given [UniqueValue], false otherwise.
     */
    override fun equals(other: Any?): Boolean = if (other != null && other is UniqueValue) {
        this.coreUniqueValue == other.coreUniqueValue
    } else {
        false
    }

    public fun getAlternateSymbols(): List<Symbol> {
        if (_alternateSymbols != null) return _alternateSymbols!!
        return coreUniqueValue.alternateSymbols.convertToPublic<Symbol>().also { _alternateSymbols = it }
    }

    private var _alternateSymbols: MutableListImpl<Symbol>? = null

    public var description: String
        get() = coreUniqueValue.description
        set(value) {
            coreUniqueValue.description = value
        }

    public var label: String
        get() = coreUniqueValue.label
        set(value) {
            coreUniqueValue.label = value
        }

    public fun getSymbol(): Symbol? {
        return _symbol ?: Symbol.Factory.convertToPublic(coreUniqueValue.symbol).also { _symbol = it }
    }

    private var _symbol: Symbol? = null

    public fun setSymbol(value: Symbol?) {
        // cache the symbol in Kotlin
        _symbol = value
        coreUniqueValue.symbol = value?.coreSymbol
    }

    internal fun getUnknownJson(): Map<String, Any> {
        if (_unknownJson != null) return _unknownJson!!
        val unknownJSON = coreUniqueValue.unknownJSON
        return unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also { _unknownJson = it }
    }

    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    internal fun getUnsupportedJson(): Map<String, Any> {
        if (_unsupportedJson != null) return _unsupportedJson!!
        val unsupportedJSON = coreUniqueValue.unsupportedJSON
        return unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter())
            .also { _unsupportedJson = it }
    }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    public fun getValues(): List<Any> {
        if (_values != null) return _values!!
        return coreUniqueValue.values.convertToPublic<Any>().also { _values = it }
    }

    private var _values: MutableListImpl<Any>? = null

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        return coreUniqueValue.hash.toInt()
    }

    /**
     * Returns a JSON string representation of the instance of the class.
     */
    override fun toJson(): String {
        return jsonDelegate.toJson()
    }

    public companion object {
        /**
         * Returns a UniqueValue instance from a given [json] representation.
         */
        public fun fromJsonOrNull(json: String): UniqueValue? {
            return runCatching { Factory.convertToPublic(CoreUniqueValue.fromJSON(json)) }.getOrNull()
        }
    }

    public object Factory : WrapperCachingFactory<CoreUniqueValue, UniqueValue>(::UniqueValue)
}
