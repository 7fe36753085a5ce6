package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * UniqueValueRenderer provides a renderer object which can be used to assign symbols to features
 * based on attribute values. It contains field names, a default label, a default symbol and a
 * collection of UniqueValue objects.
 *
 * @property defaultSymbol The default symbol that will be used when no unique value is matched to a feature.
 * @property defaultLabel The label for the default symbol.
 * @property fieldNames The list of field names that are used to decide which symbol to use.
 * @property uniqueValues The list of unique values for this renderer.
 */
public class UniqueValueRenderer internal constructor(
    internal val coreUniqueValueRenderer: CoreUniqueValueRenderer,
    addToCache: Boolean
) : Renderer(coreUniqueValueRenderer) {

    public constructor(
        fieldNames: Iterable<String> = emptyList(),
        uniqueValues: Iterable<UniqueValue> = emptyList(),
        defaultLabel: String = "",
        defaultSymbol: Symbol? = null
    ) : this(
        CoreUniqueValueRenderer(
            fieldNames.createCoreVector(CoreElementType.STRING),
            uniqueValues.createCoreVector(CoreElementType.UNIQUEVALUE),
            defaultLabel,
            defaultSymbol?.coreSymbol
        ),
        true
    ) {
        _defaultSymbol = defaultSymbol
    }

    init {
        if (addToCache) {
            Factory.cache(coreUniqueValueRenderer, this)
        }
    }

    /**
     * Returns a copy of this UniqueValueRenderer.
     */
    override fun clone(): UniqueValueRenderer {
        return Factory.convertToPublic(coreUniqueValueRenderer.clone() as CoreUniqueValueRenderer)!!
    }

    public var defaultLabel: String
        get() = coreUniqueValueRenderer.defaultLabel
        set(value) {
            coreUniqueValueRenderer.defaultLabel = value
        }

    public fun getDefaultSymbol(): Symbol? {
        return _defaultSymbol ?: Symbol.Factory.convertToPublic(coreUniqueValueRenderer.defaultSymbol)
            .also {
                _defaultSymbol = it
            }
    }

    private var _defaultSymbol: Symbol? = null
    public fun setDefaultSymbol(value: Symbol?) {
        // cache the value in Kotlin
        _defaultSymbol = value
        coreUniqueValueRenderer.defaultSymbol = value?.coreSymbol
    }

    public fun getFieldNames(): List<String> {
        if (_fieldNames != null) return _fieldNames!!
        return coreUniqueValueRenderer.fieldNames.convertToPublic<String>().also { _fieldNames = it }
    }

    private var _fieldNames: MutableListImpl<String>? = null

    public fun getUniqueValues(): List<UniqueValue> {
        if (_uniqueValues != null) return _uniqueValues!!
        return coreUniqueValueRenderer.uniqueValues.convertToPublic<UniqueValue>().also { _uniqueValues = it }
    }

    private var _uniqueValues: MutableListImpl<UniqueValue>? = null

    public object Factory : WrapperCachingFactory<CoreUniqueValueRenderer, UniqueValueRenderer>(::UniqueValueRenderer)
}
