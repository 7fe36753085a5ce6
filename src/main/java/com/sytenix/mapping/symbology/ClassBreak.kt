package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreak
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * Represents a class break in a class breaks renderer.
 *
 * @property description describes the symbol, typically the value range represented by the symbol.
 * @property label label of the break.
 * @property minValue Minimum value for the class break. Values greater than or equal to this value (and less than the
 * max value) will be represented by this symbol.
 * @property maxValue Maximum value for the class break. Values less than or equal to this value (and greater than the
 * min value) will be represented by this symbol.
 * @property symbol Symbol to be used to represent features matching this break.
 * @property alternateSymbols represents an array of alternate symbols to be used to represent complex features matching this break.
 */
class ClassBreak internal constructor(
    internal val coreClassBreak: CoreClassBreak,
    addToCache: Boolean,
) : JsonSerializable by JsonSerializableImpl(coreClassBreak) {

    /**
     * Each wrapper collection is built on first read and then reused, so repeated reads return the
     * same instance.
     */
    private lateinit var _alternateSymbols: MutableListImpl<Symbol>
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>
    private var _symbol: Symbol? = null

    init {
        if (addToCache) {
            // When addToCache is true, this wrapper is registered with Factory under
            // coreClassBreak. The public constructor always passes true.
            Factory.cache(coreClassBreak, this)
        }
    }

    /**
     * If no range is given, minValue and maxValue default to NaN. With no symbol, the core break
     * gets a null symbol and an empty alternate-symbol array.
     */
    constructor (
        description: String = "",
        label: String = "",
        minValue: Double = Double.NaN,
        maxValue: Double = Double.NaN,
        symbol: Symbol? = null,
        alternateSymbols: Iterable<Symbol> = emptyList(),
    ) : this(
        CoreClassBreak(
            description,
            label,
            minValue,
            maxValue,
            symbol?.coreSymbol,
            alternateSymbols.createCoreArray(CoreElementType.SYMBOL)
        ),
        true
    ) {
        // Keeps the caller's Symbol so the symbol getter returns this same object instead of
        // wrapping coreClassBreak.symbol again.
        this._symbol = symbol
    }

    /**
     * The !! throws NullPointerException if Factory yields null for the cloned core object.
     */
    fun clone(): ClassBreak = Factory.convertToPublic(coreClassBreak.clone())!!

    /**
     * Two wrappers are equal when their core objects are equal, even if they are different wrapper
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? ClassBreak)?.let {
            coreClassBreak == it.coreClassBreak
        } ?: false
    }

    /**
     * Getter/Setter for the [symbol] property.
     */
    var symbol: Symbol?
        get() = _symbol ?: Symbol.Factory.convertToPublic(coreClassBreak.symbol).also { _symbol = it }
        set(value) {
            // The cached wrapper and the core symbol are updated together so the getter never
            // returns a stale symbol.
            _symbol = value
            coreClassBreak.symbol = value?.coreSymbol
        }

    /**
     * Getter for the [alternateSymbols] property.
     */
    val alternateSymbols: List<Symbol>
        get() {
            // The list is exposed as a read-only List, although a MutableListImpl backs it.
            if (::_alternateSymbols.isInitialized) return _alternateSymbols
            _alternateSymbols = coreClassBreak.alternateSymbols.convertToPublic()
            return _alternateSymbols
        }

    /**
     * Getter/Setter for the [description] property.
     */
    var description: String
        get() = coreClassBreak.description
        set(value) {
            coreClassBreak.description = value
        }

    /**
     * Getter/Setter for the [label] property.
     */
    var label: String
        get() = coreClassBreak.label
        set(value) {
            coreClassBreak.label = value
        }

    /**
     * Getter/Setter for the [maxValue] property.
     */
    var maxValue: Double
        get() = coreClassBreak.maxValue
        set(value) {
            coreClassBreak.maxValue = value
        }

    /**
     * Getter/Setter for the [minValue] property.
     */
    var minValue: Double
        get() = coreClassBreak.minValue
        set(value) {
            coreClassBreak.minValue = value
        }

    /**
     * The contents of `UnknownJSON` after loading the verbatim JSON used to define the ClassBreak.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            if (::_unknownJson.isInitialized) return _unknownJson
            val unknownJSON = coreClassBreak.unknownJSON
            // Converted once and cached, so later reads return this map rather than converting
            // again.
            _unknownJson = unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * The contents of `UnsupportedJSON` map after loading the verbatim JSON used to define the
     * ClassBreak.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            val unsupportedJSON = coreClassBreak.unsupportedJSON
            _unsupportedJson = unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * Hashes from the core object, matching equals, and the core hash is truncated to Int by
     * toInt().
     */
    override fun hashCode(): Int = coreClassBreak.hash.toInt()

    companion object {
        /**
         * Creates [ClassBreak] object from json String.
         */
        fun fromJsonOrNull(json: String): ClassBreak? {
            // Any exception thrown while parsing or wrapping the JSON is discarded, and null is
            // returned.
            return runCatching {
                Factory.convertToPublic(CoreClassBreak.fromJSON(json))
            }.getOrNull()
        }
    }

    internal object Factory : WrapperCachingFactory<CoreClassBreak, ClassBreak>(::ClassBreak)
}
