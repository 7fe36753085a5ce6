package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCMarinerSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Allows control over the display of S57/S101 features on an [EncLayer] or [EncCell].
 *
 * By default, the ENC Layer and EncCell match the defaults set by the hydrographic office, using the same features and visual
 * styling.
 *
 * To customize the symbology of ENC features, hide some ENC features, or enhance visibility,
 * set the values of one or more properties in the [EncMarinerSettings].
 *
 * Note that some settings have a complicated default setting that depends on the settings of the containing
 * [EncDataset] and [EncExchangeSet].
 */
public class EncMarinerSettings internal constructor(internal val coreEncMarinerSettings: CoreENCMarinerSettings) {

    /**
     * Holds the wrapper for displayCategories. It stays null until the first read and is never
     * cleared afterwards.
     */
    private var _displayCategories: EncDisplayCategories? = null

    /**
     * Controls how ENC Area features are rendered.
     *
     * There are two methods for rendering area features as defined by the S57 standard.
     * "Plain boundaries" will only show the border of an area as a line and overlapping objects are independent of each other.
     * "Symbolized boundaries" fill areas based on the depth level and displays a line at overlaps.
     *
     * This setting provides the ability to align the rendering with a paper chart.
     */
    public var areaSymbolizationType: EncAreaSymbolizationType
        get() = EncAreaSymbolizationType.Factory.convertToPublic(coreEncMarinerSettings.areaSymbolizationType)!!
        set(value) {
            // No value is kept in this class; the getter reads back from the core, so the core's
            // value is always the current one. A core value with no public counterpart makes the
            // getter fail in convertToPublic.
            coreEncMarinerSettings.areaSymbolizationType = value.coreEncAreaSymbolizationType
        }

    /**
     * The coloring scheme for rendering an ENC.
     *
     * There are three schemes as defined by the S52 standard: day, dusk and night.
     * This property provides the ability to select a particular scheme to match the display conditions.
     */
    public var colorScheme: EncColorScheme
        get() = EncColorScheme.Factory.convertToPublic(coreEncMarinerSettings.colorScheme)!!
        set(value) {
            coreEncMarinerSettings.colorScheme = value.coreEncColorScheme
        }

    /**
     * The level of available detail regarding deep water rendering, in meters.
     *
     * Available detail is dependent on the ENC dataset. Depth layer boundaries equal to this value or
     * to 10 meters are drawn.
     *
     * Layers with no data are blank.
     *
     * For example, if layer boundaries (depths) found in this ENC data set are at 7.5, 15, 30, 50, and 250 meters,
     * and this property is set to 40, the available detailed levels are drawn within color layer boundaries of 30, 50, and 250 meters.
     */
    public var deepContour: Double
        get() = coreEncMarinerSettings.deepContour
        set(value) {
            // The value goes to the core unchanged; nothing here checks its range or sign.
            coreEncMarinerSettings.deepContour = value
        }

    /**
     * The ENC feature display categories.
     */
    public val displayCategories: EncDisplayCategories
        get() {
            // Later reads return the first wrapper, so callers keep getting one instance. That
            // includes reads after resetToDefaults, which does not touch this field.
            _displayCategories?.let { return it }

            // Only the first read calls the core, and its result is the only one ever wrapped.
            val categories = EncDisplayCategories.Factory.convertToPublic(coreEncMarinerSettings.displayCategories)!!
            _displayCategories = categories
            return categories
        }

    /**
     * Controls whether to draw additional depth information in the shallow area (shallower than the safety depth).
     *
     * Depth soundings can be displayed to provide additional information on depths in the shallow area.
     *
     * The request for soundings must be made in conjunction with setting a value for [displaySafetyContourLabels].
     */
    public var displayContourLabels: Boolean
        get() = coreEncMarinerSettings.labelContours
        set(value) {
            // The public name differs from the core's labelContours. The pairing with
            // displaySafetyContourLabels is only a usage rule; this setter does not change that
            // property.
            coreEncMarinerSettings.labelContours = value
        }

    /**
     * The units used to display depths.
     */
    public var displayDepthUnits: EncDisplayDepthUnits
        get() = EncDisplayDepthUnits.Factory.convertToPublic(coreEncMarinerSettings.displayDepthUnits)!!
        set(value) {
            coreEncMarinerSettings.displayDepthUnits = value.coreEncDisplayDepthUnits
        }

    /**
     * Controls whether to display additional warnings of obstructions or other isolated dangers.
     *
     * "Isolated dangers" are ENC Features that cannot be safely crossed.
     */
    public var displayIsolatedDangers: Boolean
        get() = coreEncMarinerSettings.isolatedDangers
        set(value) {
            // Stored in the core as isolatedDangers. The public name adds the "display" prefix.
            coreEncMarinerSettings.isolatedDangers = value
        }

    /**
     * Controls whether to display additional warnings for objects in lower-accuracy survey areas.
     *
     * Low-accuracy objects are ENC Features that are in areas that have low accuracy ratings or are otherwise worth mentioning
     * Surveys of large areas can be ambiguous about the positioning of specific features.
     *
     * Setting this property to True will render a warning to mariners in these lower-accuracy surveys areas.
     *
     * In contrast, the setting in an [EncDataset] that the marinerSettings values are based on
     * determines which object(s) in the cell may be less accurate than the actual charted information.
     */
    public var displayLowAccuracy: Boolean
        get() = coreEncMarinerSettings.lowAccuracy
        set(value) {
            // Stored in the core as lowAccuracy.
            coreEncMarinerSettings.lowAccuracy = value
        }

    /**
     * Controls whether to display data participation polygon coverages.
     *
     * Data participation coverages define an area within a water body that has charted depth information.
     * Enabling this mariner setting will draw a border around the surveyed area.
     */
    public var displayNobjnm: Boolean
        get() = coreEncMarinerSettings.displayNOBJNM
        set(value) {
            // Stored in the core as displayNOBJNM; the public name changes only the letter case.
            coreEncMarinerSettings.displayNOBJNM = value
        }

    /**
     * Controls whether to display depth labels throughout the shallow area.
     *
     * Labels are displayed along with a safety contour.
     *
     * Note that this property excludes soundings in the shallow area when the safety contour is set to shallow.
     */
    public var displaySafetyContourLabels: Boolean
        get() = coreEncMarinerSettings.labelSafetyContours
        set(value) {
            // Stored in the core as labelSafetyContours. It is set independently of
            // displayContourLabels.
            coreEncMarinerSettings.labelSafetyContours = value
        }

    /**
     * Determines how many color layers (shades) to use when many layers are available.
     *
     * ENCs typically include up to 4 or 5 depth layer boundaries.
     * If this ENC contains more than four layers, this property's value determines how many depth color layers are rendered.
     *
     * When this property is set to True, the darkest shade is displayed for the greatest depth
     * (the top 2 boundaries are rendered in the same shade)
     * and the lightest shade for the shallowest layer (the bottom 2 boundaries are rendered in the same shade).
     *
     * When this property is set to False, consecutive group of layers are rendered in the same shade.
     */
    public var displayTwoDepthShades: Boolean
        get() = coreEncMarinerSettings.twoDepthShades
        set(value) {
            // Stored in the core as twoDepthShades.
            coreEncMarinerSettings.twoDepthShades = value
        }

    /**
     * Controls whether ENC features with S57 SCAMIN attributes are displayed based on the attribute value
     * when the active scale of the map is smaller than the value of the SCAMIN attribute of the features.
     *
     * SCAMIN stands for "SCAle MINimum"
     *
     * S57 ENC files can leverage the SCAMIN attribute to define the smallest scale (largest denominator) at which ENC features should
     * display.
     * SCAMIN will not apply to scales larger than the cell's defined compilation scale.
     *
     * Enabling this property will direct the [EncLayer] and [EncCell] to honor (use) the SCAMIN values contained in S57 files.
     *
     * By contrast, a setting of False will cause the [EncLayer]/[EncCell] to render all features
     * regardless of SCAMIN setting and current map scale.
     */
    public var honorScaMin: Boolean
        get() = coreEncMarinerSettings.honorSCAMIN
        set(value) {
            // Stored in the core as honorSCAMIN; the public name changes only the letter case.
            coreEncMarinerSettings.honorSCAMIN = value
        }

    /**
     * Controls how points types are rendered.
     *
     * There are two methods for rendering point features: paper chart and simplified.
     */
    public var pointSymbolizationType: EncPointSymbolizationType
        get() = EncPointSymbolizationType.Factory.convertToPublic(coreEncMarinerSettings.pointSymbolizationType)
        set(value) {
            coreEncMarinerSettings.pointSymbolizationType = value.coreEncPointSymbolizationType
        }

    /**
     * The safety contour depth, in meters.
     *
     * Available detail is dependent on the ENC dataset. Depth color boundaries equal to
     * this value or to 30 meters are drawn throughout.
     *
     * Layers with no data are blank. For example, if depths found in this ENC data set
     * are at 7.5, 15, 30, 50, and 250 meters and this property is set to 40, the available
     * detailed levels are drawn within the 1-30, 31-50 and 51-250 meter layers.
     */
    public var safetyContour: Double
        get() = coreEncMarinerSettings.safetyContour
        set(value) {
            // As with the other contours, the value is passed to the core without checks here.
            coreEncMarinerSettings.safetyContour = value
        }

    /**
     * The level of available detail regarding shallow water rendering, in meters.
     *
     * Available detail is dependent on the ENC dataset. Depth color boundaries equal to
     * this value or to 10 meters are drawn throughout.
     *
     * Layers with no data are blank.
     *
     * For example, if depths found in this ENC data set are at 7.5, 15, 30, 50, and 250 meters
     * and this property is set to 16, the available detailed levels are drawn in 1-2, 3-5, 6-10 and 11+ meter color layers.
     * The 7.5 meter layer is rendered in all schemes and the 30 meter layer is rendered in certain schemes.
     */
    public var shallowContour: Double
        get() = coreEncMarinerSettings.shallowContour
        set(value) {
            // Unlike deepContour and safetyContour, this has no ordering check against them in
            // this class; each contour is set on its own.
            coreEncMarinerSettings.shallowContour = value
        }

    /**
     * Controls rendering of data quality markers.
     *
     * Data quality markers show the varying level of confidence in the provided depth soundings in the ENC data.
     * Low-accuracy and data participation markers are some of the data quality markers that can be displayed.
     */
    public var symbolizeDataQuality: Boolean
        get() = coreEncMarinerSettings.dataQuality
        set(value) {
            // Stored in the core as dataQuality.
            coreEncMarinerSettings.dataQuality = value
        }

    /**
     * Controls whether the shallow patterns are rendered.
     */
    public var symbolizeShallowDepthPattern: Boolean
        get() = coreEncMarinerSettings.shallowDepthPattern
        set(value) {
            // Stored in the core as shallowDepthPattern.
            coreEncMarinerSettings.shallowDepthPattern = value
        }

    /**
     * Resets all mariner settings to the ENC hydrographic office defaults.
     */
    public fun resetToDefaults() {
        // Every property getter reads from the core, so the defaults show up right after this
        // call. The cached displayCategories wrapper is kept.
        coreEncMarinerSettings.resetToDefaults()
    }

    /**
     * Lets the library wrap an existing core settings object through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreENCMarinerSettings, EncMarinerSettings>(::EncMarinerSettings)
}
