package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** A multilayer polygon symbol is a polygon symbol composed of other symbol layers.
 */
public class MultilayerPolygonSymbol internal constructor(
    internal val coreMultilayerPolygonSymbol: CoreMultilayerPolygonSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPolygonSymbol) {

    /**
     * Only the public constructor passes true. This registers the wrapper so the same core object
     * maps back to this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreMultilayerPolygonSymbol, this)
        }
    }

    /**
     * Creates a multilayer polygon symbol with the given collection of symbol layers.
     *
     * @param symbolLayers The symbol layers to be used as a layer of the symbol.
     * @param referenceProperties The symbol reference properties.
     */
    public constructor(
        symbolLayers: Iterable<SymbolLayer>,
        referenceProperties: SymbolReferenceProperties? = null
    ) : this(
            CoreMultilayerPolygonSymbol(
                symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
                referenceProperties?.coreSymbolReferenceProperties
            ), true) {
        // The caller's object is kept because the core holds only its core form. The assignment
        // follows the delegated constructor, and null is stored when the default is used.
        _referenceProperties = referenceProperties
    }

    /**
     * Creates a clone of this [MultilayerPolygonSymbol]
     *
     * @return the cloned [MultilayerPolygonSymbol]
     */
    override fun clone(): MultilayerPolygonSymbol {
        // The core clone is narrowed to its concrete type for wrapping, and the non-null assertion
        // throws if conversion yields null.
        return Factory.convertToPublic(coreMultilayerPolygonSymbol.clone() as CoreMultilayerPolygonSymbol)!!
    }

    /**
     * A factory object to create a [MultilayerPolygonSymbol].
     */
    public object Factory :
        WrapperCachingFactory<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol>(::MultilayerPolygonSymbol)
}
