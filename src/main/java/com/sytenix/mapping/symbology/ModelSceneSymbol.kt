package com.sytenix.mapping.symbology

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** A marker symbol created from a 3D model.
 */
public class ModelSceneSymbol internal constructor(
    internal val coreModelSceneSymbol: CoreModelSceneSymbol,
    addToCache: Boolean
) : MarkerSceneSymbol(coreModelSceneSymbol), Loadable by LoadableImplWithCore(coreModelSceneSymbol) {

    /**
     * The public constructors pass true so a new wrapper is registered against its core object.
     * The factory supplies the flag itself when it wraps a core object it was handed.
     */
    init {
        if (addToCache) {
            Factory.cache(coreModelSceneSymbol, this)
        }
    }

    /**
     * Creates a model scene symbol with the given URI to a symbol model.
     *
     * @param uri The URI of the model resource file.
     */
    public constructor(uri: String) : this(CoreModelSceneSymbol(uri), true)

    /**
     * Creates a model scene symbol with the given URI to a symbol model and the given scale.
     *
     * @param uri The URI of the model resource file.
     * @param scale The scale of the symbol.
     */
    public constructor(uri: String, scale: Float) : this(CoreModelSceneSymbol(uri, scale), true)

    /**
     * Creates a clone of this [ModelSceneSymbol]
     *
     * @return the cloned [ModelSceneSymbol]
     */
    override fun clone(): ModelSceneSymbol {
        // Cloning copies the core symbol, and the factory wraps that copy. The cast is needed
        // because the core clone is typed more loosely, and a null conversion throws.
        return Factory.convertToPublic(coreModelSceneSymbol.clone() as CoreModelSceneSymbol)!!
    }

    /** The symbol model's URI. */
    public val uri: String
        get() = coreModelSceneSymbol.uri

    /**
     * Defines how the symbol size is interpreted.
     */
    public var symbolSizeUnits: SymbolSizeUnits
        get() = SymbolSizeUnits.Factory.convertToPublic(coreModelSceneSymbol.symbolSizeUnits)
        set(value) {
            coreModelSceneSymbol.symbolSizeUnits = value.coreSymbolSizeUnits
        }

    /**
     * A factory object to create a [ModelSceneSymbol].
     */
    public object Factory :
        WrapperCachingFactory<CoreModelSceneSymbol, ModelSceneSymbol>(::ModelSceneSymbol)
}
