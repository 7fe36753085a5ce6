package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayer

/**
 * A class which provides the base for all [SymbolLayer]s. A symbol layer
 * is a visual component of a symbol. All symbol layers have a symbol layer type,
 * enabled property, and color locked property.
 */
public sealed class SymbolLayer(internal val coreSymbolLayer: CoreSymbolLayer) {

    /**
     * Returns a clone of this symbol layer.
     */
    public open fun clone(): SymbolLayer = Factory.convertToPublic(coreSymbolLayer.clone())!!

    /**
     * The type of the symbol layer.
     */
    internal val objectType: SymbolLayerType
        get() = SymbolLayerType.Factory.convertToPublic(coreSymbolLayer.objectType)

    /**
     * Indicates whether the current symbol layer is enabled.
     */
    public var isEnabled: Boolean
        get() = coreSymbolLayer.enabled
        set(value) {
            // No copy is held on the Kotlin side. The flag lives only in coreSymbolLayer, so every
            // wrapper over that core object sees the change.
            coreSymbolLayer.enabled = value
        }

    /**
     * Indicates whether the color in this symbol layer is locked.
     */
    public var isColorLocked: Boolean
        get() = coreSymbolLayer.colorLocked
        set(value) {
            // This writes through to the core layer, like isEnabled.
            coreSymbolLayer.colorLocked = value
        }

    /**
     * A factory class to convert a [CoreSymbolLayer] to a [SymbolLayer].
     */
    public object Factory : SymbolLayerFactory()
}
