package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreImageAdjustmentLayer

/**
 * Defines image adjustment properties for layers that can control brightness, contrast and gamma.
 */
public sealed class ImageAdjustmentLayer(
    internal val coreImageAdjustmentLayer: CoreImageAdjustmentLayer
) : Layer(coreImageAdjustmentLayer) {

    /**
     * The brightness modifier of the layer.
     */
    public var brightness: Float
        get() = coreImageAdjustmentLayer.brightness
        set(value: Float) {
            coreImageAdjustmentLayer.brightness = value
        }

    /**
     * The contrast modifier of the layer.
     */
    public var contrast: Float
        get() = coreImageAdjustmentLayer.contrast
        set(value: Float) {
            coreImageAdjustmentLayer.contrast = value
        }

    /**
     * The gamma modifier of the layer.
     */
    public var gamma: Float
        get() = coreImageAdjustmentLayer.gamma
        set(value: Float) {
            coreImageAdjustmentLayer.gamma = value
        }

    /**
     * The shared factory picks the concrete subclass from the layer type. The !! throws if that
     * type has no branch there.
     */
    override fun clone(): ImageAdjustmentLayer =
        Factory.convertToPublic(coreImageAdjustmentLayer.clone() as CoreImageAdjustmentLayer)!!

    /**
     * The class is sealed, so the factory dispatches to subclass factories instead of constructing
     * this type.
     */
    internal object Factory : ImageAdjustmentLayerFactory()
}
