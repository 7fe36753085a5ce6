/*
 * Wraps a core multilayer polyline symbol as a public object that adds a line width to the color,
 * layers and reference properties it inherits from the base multilayer symbol. The public
 * constructor builds the core symbol from a vector of the given layers, then registers the new
 * wrapper in the factory cache, so later conversions of the same core object can find this
 * instance.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Describes the style for polylines drawn with a multilayer symbol.
 */
public class MultilayerPolylineSymbol internal constructor(
    internal val coreMultilayerPolylineSymbol: CoreMultilayerPolylineSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPolylineSymbol) {

    public constructor(
        symbolLayers: Iterable<SymbolLayer>,
        referenceProperties: SymbolReferenceProperties? = null
    ) : this(
        CoreMultilayerPolylineSymbol(symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER), referenceProperties?.coreSymbolReferenceProperties),
        true
    ) {
        // Seeds the base class field with the caller's object so the reference properties getter
        // returns it instead of converting the core value again.
        _referenceProperties = referenceProperties
    }

    init {
        // The public constructor always passes true here.
        if (addToCache) {
            Factory.cache(coreMultilayerPolylineSymbol, this)
        }
    }

    override fun clone(): MultilayerPolylineSymbol {
        // Clones the core object and wraps the copy through the factory; the !! throws if that
        // conversion returns null.
        return Factory.convertToPublic(coreMultilayerPolylineSymbol.clone() as CoreMultilayerPolylineSymbol)!!
    }

    /**
     * The width of the line.
     */
    public var width: Float
        get() = coreMultilayerPolylineSymbol.width
        set(value) = run { coreMultilayerPolylineSymbol.width = value }

    internal object Factory :
            WrapperCachingFactory<CoreMultilayerPolylineSymbol, MultilayerPolylineSymbol>(
                ::MultilayerPolylineSymbol
            )
}
