package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCTextGroupVisibilitySettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Control the visibility of text groups in an [EncCell].
 */
public class EncTextGroupVisibilitySettings internal constructor(
    internal val coreEncTextGroupVisibilitySettings: CoreENCTextGroupVisibilitySettings
) {

    /**
     * Controls whether to display berth numbers.
     */
    public var includeBerthNumber: Boolean
        get() = coreEncTextGroupVisibilitySettings.berthNumber
        set(value) {
            // All properties in this class delegate straight to the core object and hold no state
            // of their own. The public names add an "include" prefix to the core field names.
            coreEncTextGroupVisibilitySettings.berthNumber = value
        }

    /**
     * Controls whether to display current velocity text.
     */
    public var includeCurrentVelocity: Boolean
        get() = coreEncTextGroupVisibilitySettings.currentVelocity
        set(value) {
            // Writes go to the core at once; there is no batching or apply step.
            coreEncTextGroupVisibilitySettings.currentVelocity = value
        }

    /**
     * Controls whether to display geographic names.
     */
    public var includeGeographicNames: Boolean
        get() = coreEncTextGroupVisibilitySettings.geographicNames
        set(value) {
            // Stored in the core as geographicNames.
            coreEncTextGroupVisibilitySettings.geographicNames = value
        }

    /**
     * Controls whether to display height of islets or land feature.
     */
    public var includeHeightOfIsletOrLandFeature: Boolean
        get() = coreEncTextGroupVisibilitySettings.heightOfIsletOrLandFeature
        set(value) {
            coreEncTextGroupVisibilitySettings.heightOfIsletOrLandFeature = value
        }

    /**
     * Controls whether to display important text.
     */
    public var includeImportantText: Boolean
        get() = coreEncTextGroupVisibilitySettings.importantText
        set(value) {
            // Stored in the core as importantText.
            coreEncTextGroupVisibilitySettings.importantText = value
        }

    /**
     * Controls whether to display light description.
     */
    public var includeLightDescription: Boolean
        get() = coreEncTextGroupVisibilitySettings.lightDescription
        set(value) {
            coreEncTextGroupVisibilitySettings.lightDescription = value
        }

    /**
     * Controls whether to display magnetic variation and swept depth.
     */
    public var includeMagneticVariationAndSweptDepth: Boolean
        get() = coreEncTextGroupVisibilitySettings.magneticVariationAndSweptDepth
        set(value) {
            // Stored in the core as magneticVariationAndSweptDepth.
            coreEncTextGroupVisibilitySettings.magneticVariationAndSweptDepth = value
        }

    /**
     * Controls whether to display names for position reporting.
     */
    public var includeNamesForPositionReporting: Boolean
        get() = coreEncTextGroupVisibilitySettings.namesForPositionReporting
        set(value) {
            coreEncTextGroupVisibilitySettings.namesForPositionReporting = value
        }

    /**
     * Controls whether to display nature of seabed.
     */
    public var includeNatureOfSeabed: Boolean
        get() = coreEncTextGroupVisibilitySettings.natureOfSeabed
        set(value) {
            coreEncTextGroupVisibilitySettings.natureOfSeabed = value
        }

    /**
     * Controls whether to display note on chart data.
     */
    public var includeNoteOnChartData: Boolean
        get() = coreEncTextGroupVisibilitySettings.noteOnChartData
        set(value) {
            // Stored in the core as noteOnChartData.
            coreEncTextGroupVisibilitySettings.noteOnChartData = value
        }

    /**
     * Reset all text group visibility settings back to default.
     */
    public fun resetToDefaults() {
        // No values are cached here, so every getter reports the core's defaults right after this
        // call.
        coreEncTextGroupVisibilitySettings.resetToDefaults()
    }

    /**
     * Lets the library wrap an existing core settings object through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreENCTextGroupVisibilitySettings, EncTextGroupVisibilitySettings>(::EncTextGroupVisibilitySettings)
}
