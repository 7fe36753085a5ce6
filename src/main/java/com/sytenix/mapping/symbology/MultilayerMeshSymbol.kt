package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMultilayerMeshSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** A mesh symbol derived from a material fill symbol layer.
 */
public class MultilayerMeshSymbol internal constructor(
    internal val coreMultilayerMeshSymbol: CoreMultilayerMeshSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerMeshSymbol) {

    /**
     * This is true only for the public constructor. It registers this wrapper so later lookups of
     * the same core object find it rather than making a second wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreMultilayerMeshSymbol, this)
        }
    }

    /**
     * Creates a mesh symbol from the given symbol layer.
     *
     * @param symbolLayer The material fill symbol layer to use as a layer for the symbol.
     */
    public constructor(symbolLayer: MaterialFillSymbolLayer) :
            this(CoreMultilayerMeshSymbol(symbolLayer.coreMaterialFillSymbolLayer), true)

    /**
     * Creates a clone of this [MultilayerMeshSymbol]
     *
     * @return the cloned [MultilayerMeshSymbol]
     */
    override fun clone(): MultilayerMeshSymbol {
        // The cloned core object is cast to its concrete type and wrapped by the factory. It is
        // asserted non-null.
        return Factory.convertToPublic(coreMultilayerMeshSymbol.clone() as CoreMultilayerMeshSymbol)!!
    }

    /**
     * A factory object to create a [MultilayerMeshSymbol].
     */
    public object Factory :
        WrapperCachingFactory<CoreMultilayerMeshSymbol, MultilayerMeshSymbol>(::MultilayerMeshSymbol)
}
