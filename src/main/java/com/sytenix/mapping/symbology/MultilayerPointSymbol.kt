package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** A multilayer point symbol class. A multilayer point symbol is a point symbol made up of
 * other symbol layers.
 */
public class MultilayerPointSymbol internal constructor(
    internal val coreMultilayerPointSymbol: CoreMultilayerPointSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPointSymbol) {

    /**
     * The public constructor passes true to register this wrapper against its new core object. The
     * factory supplies the flag itself when it wraps an existing core object.
     */
    init {
        if (addToCache) {
            Factory.cache(coreMultilayerPointSymbol, this)
        }
    }

    /**
     * Creates a multilayer point symbol with the given symbol layers.
     *
     * @param symbolLayers The symbol layers to use as a sublayer of the symbol.
     * @param referenceProperties The symbol reference properties.
     */
    public constructor(
        symbolLayers: Iterable<SymbolLayer>,
        referenceProperties: SymbolReferenceProperties? = null
    ) : this(
        CoreMultilayerPointSymbol(
            symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
            referenceProperties?.coreSymbolReferenceProperties
        ), true
    ) {
        // The core only receives the core form of the properties. Storing the caller's object
        // keeps that same instance available. This runs after the delegated constructor, so it
        // overwrites whatever that left, including null when the default is used.
        _referenceProperties = referenceProperties
    }

    /**
     * Creates a clone of this [MultilayerPointSymbol]
     *
     * @return the cloned [MultilayerPointSymbol]
     */
    override fun clone(): MultilayerPointSymbol {
        // The core clone is cast back to its concrete type for the factory, and a null result
        // throws.
        return Factory.convertToPublic(coreMultilayerPointSymbol.clone() as CoreMultilayerPointSymbol)!!
    }

    /**
     * The angle to rotate the symbol in degrees.
     */
    public var angle: Float
        get() = coreMultilayerPointSymbol.angle
        set(value) {
            // The value is in degrees. It is passed to the core unchanged, with no range check or
            // wrapping.
            coreMultilayerPointSymbol.angle = value
        }

    /**
     * Defines how the symbol will be angled.
     */
    public var angleAlignment: SymbolAngleAlignment
        get() = SymbolAngleAlignment.Factory.convertToPublic(coreMultilayerPointSymbol.angleAlignment)
        set(value) {
            coreMultilayerPointSymbol.angleAlignment = value.coreSymbolAngleAlignment
        }

    /**
     * Size for the symbol.
     */
    public var size: Float
        get() = coreMultilayerPointSymbol.size
        set(value) {
            coreMultilayerPointSymbol.size = value
        }

    /**
     * A factory object to create a [MultilayerPointSymbol].
     */
    public object Factory :
        WrapperCachingFactory<CoreMultilayerPointSymbol, MultilayerPointSymbol>(::MultilayerPointSymbol)
}
