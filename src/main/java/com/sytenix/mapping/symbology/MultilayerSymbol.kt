package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMultilayerSymbol

/**
 * Describes the style for graphic geometries drawn with a multilayer symbol. This is the base class
 * for multilayer point, polygon, polyline and mesh symbols.
 */
public sealed class MultilayerSymbol(
    internal val coreMultilayerSymbol: CoreMultilayerSymbol
) : Symbol(coreMultilayerSymbol) {

    /**
     * Goes through the type-dispatching factory, so the clone comes back as its concrete subclass.
     */
    public override fun clone(): MultilayerSymbol {
        return Factory.convertToPublic(coreMultilayerSymbol.clone() as CoreMultilayerSymbol)!!
    }

    /**
     * The color applied to the symbol.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreMultilayerSymbol.color)!!
        set(value) = run { coreMultilayerSymbol.color = value.coreColor }

    /**
     * Internal so subclass constructors can seed it with the caller's object; null means the core
     * value has not been read yet.
     */
    internal var _referenceProperties: SymbolReferenceProperties? = null

    /**
     * An optional element to indicate that a symbol has been referenced.
     */
    public var referenceProperties: SymbolReferenceProperties?
        get() = _referenceProperties ?: SymbolReferenceProperties.Factory.convertToPublic(coreMultilayerSymbol.referenceProperties).also {
            // Only a non-null result is kept, so a null core value is converted again on every
            // read.
            _referenceProperties = it
        }
        set(value) {
            // Updates the stored wrapper and the core value together so the getter and the core
            // never disagree; null clears both.
            _referenceProperties = value
            coreMultilayerSymbol.referenceProperties = value?.coreSymbolReferenceProperties
        }

    /**
     * Built on first read and then reused, so every read of symbolLayers returns the same list
     * object.
     */
    private var _symbolLayers: MutableListImpl<SymbolLayer>? = null

    /**
     * The list of symbol layers in this symbol.
     */
    public val symbolLayers: List<SymbolLayer>
        get() = _symbolLayers ?: coreMultilayerSymbol.symbolLayers.convertToPublic<SymbolLayer>().also { _symbolLayers = it }

    /**
     * An object rather than a class, so every caller shares one dispatching factory.
     */
    internal object Factory : MultilayerSymbolFactory()
}
