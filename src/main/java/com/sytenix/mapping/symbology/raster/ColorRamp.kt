package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreColorRamp
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A color ramp defined by a series of colors and positions.
 * Color ramps are typically used with a RasterStretchRenderer.
 */
public class ColorRamp internal constructor(internal val coreColorRamp: CoreColorRamp) {

    /**
     * Pairs a CoreColorRamp with its public wrapper through the internal constructor, so the core
     * object passed in becomes coreColorRamp.
     */
    internal object Factory : WrappingFactory<CoreColorRamp, ColorRamp>(::ColorRamp)

    /**
     * create may return null: whatever Factory.convertToPublic yields for the core ramp is passed
     * on without a check.
     */
    public companion object {

        /**
         * Returns a [ColorRamp] object from a given PresetColorRampType and size.
         * The added color ramps have 8-bit RGB color values.
         *
         * @param presetColorRampType a PresetColorRampType object
         * @param size                the number of colors that will be dithered between the
         *                            desired number of display ranges
         */
        public fun create(presetColorRampType: PresetColorRampType, size: Long): ColorRamp? =
            Factory.convertToPublic(
                CoreColorRamp.createWithPresetColorRampTypeAndSize(
                    presetColorRampType.corePresetColorRampType, size
                )
            )
    }
}
