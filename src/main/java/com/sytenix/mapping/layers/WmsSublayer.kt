package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a single sublayer within a [WmsLayer].
 */
public class WmsSublayer internal constructor(
    internal val coreWmsSublayer: CoreWMSSublayer,
    addToCache: Boolean,
) : LayerContent by LayerContentImpl(coreWmsSublayer) {

    /**
     * The factory keeps this wrapper for coreWmsSublayer, so later convertToPublic calls for the
     * same core object return this instance. When addToCache is false, nothing is registered here.
     */
    init {
        // cache this object in the factory.
        if (addToCache) {
            Factory.cache(coreWmsSublayer, this)
        }
    }

    /**
     * Creates and returns a copy of the WMS sublayer.
     */
    public fun clone(): WmsSublayer =
        Factory.convertToPublic(coreWmsSublayer.clone())!!

    /**
     * Gets or sets the current style of the WMS sublayer. It can be any string value depending on the styles
     * supported by the WMS sublayer. You can check the list of supported styles in the [sublayerInfo].
     */
    public var currentStyle: String
        @Suppress("RedundantSetter", "RedundantGetter")
        get() = coreWmsSublayer.currentStyle

        set(value) {
            coreWmsSublayer.currentStyle = value
        }

    /**
     * The naming and description information used to display the WMS sublayer.
     */
    public val sublayerInfo: WmsLayerInfo
        get() = _sublayerInfo ?: WmsLayerInfo.Factory.convertToPublic(
            coreWmsSublayer.sublayerInfo
        )!!.also {
            // The first converted info is kept and reused. Later reads do not consult
            // coreWmsSublayer.sublayerInfo again. The !! throws if the conversion yields null.
            _sublayerInfo = it
        }

    /**
     * Stays null until sublayerInfo is first read.
     */
    private var _sublayerInfo: WmsLayerInfo? = null

    /**
     * A factory that extends [WrapperCachingFactory]. When using its `convertToPublic` method, the cache is
     * checked for an existing `WmsSublayer` wrapping the [CoreWMSSublayer]. If there is none, a new
     * `WmsSublayer` is created.
     */
    internal object Factory : WrapperCachingFactory<CoreWMSSublayer, WmsSublayer>(::WmsSublayer)
}
