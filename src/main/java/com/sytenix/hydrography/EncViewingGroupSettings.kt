package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCViewingGroupSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of settings for ENC viewing groups. These settings allow the viewing groups displaying
 * ENC map to be configured. For example, the layers corresponding to some viewing groups can
 * be turned off or on as desired.
 */
class EncViewingGroupSettings internal constructor(internal val coreEncViewingGroupSettings: CoreENCViewingGroupSettings) {

    /**
     * A Boolean value indicating whether the ENC dataset includes
     * all isolated dangers to navigation within the data coverage.
     */
    var includeAllIsolatedDangers: Boolean
        get() = coreEncViewingGroupSettings.allIsolatedDangers
        set(value) { coreEncViewingGroupSettings.allIsolatedDangers = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes archipelagic sea lanes.
     */
    var includeArchipelagicSeaLanes: Boolean
        get() = coreEncViewingGroupSettings.archipelagicSeaLanes
        set(value) { coreEncViewingGroupSettings.archipelagicSeaLanes = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes administrative
     * boundaries and other limits.
     */
    var includeBoundariesAndLimits: Boolean
        get() = coreEncViewingGroupSettings.boundariesAndLimits
        set(value) {coreEncViewingGroupSettings.boundariesAndLimits = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes buoys and beacons and aids to
     * navigation (AToNs) excluding light features.
     */

    var includeBuoysBeaconsAidsToNavigation: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsAidsToNavigation
        set(value) {coreEncViewingGroupSettings.buoysBeaconsAidsToNavigation = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes buoys, beacons and
     * other structures.
     */
    var includeBuoysBeaconsStructures: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsStructures
        set(value) {coreEncViewingGroupSettings.buoysBeaconsStructures = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes chart scale boundaries.
     */
    var includeChartScaleBoundaries: Boolean
        get() = coreEncViewingGroupSettings.chartScaleBoundaries
        set(value) {coreEncViewingGroupSettings.chartScaleBoundaries = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes depth contours.
     */
    var includeDepthContours: Boolean
        get() = coreEncViewingGroupSettings.depthContours
        set(value) {coreEncViewingGroupSettings.depthContours = value }

    /**
     * A Boolean value indicating whether the ENC dataset consists of features to display the
     * line of drying (LOD).
     */
    var includeDryingLine: Boolean
        get() = coreEncViewingGroupSettings.dryingLine
        set(value) {coreEncViewingGroupSettings.dryingLine = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes features with the reference
     * category 'Light'.
     */
    var includeLights: Boolean
        get() = coreEncViewingGroupSettings.lights
        set(value) {coreEncViewingGroupSettings.lights = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes the magnetic variation value
     * and the annual change of the magnetic variation.
     */
    var includeMagneticVariation: Boolean
        get() = coreEncViewingGroupSettings.magneticVariation
        set(value) {coreEncViewingGroupSettings.magneticVariation = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes other miscellaneous marks and
     * information.
     */
    var includeOtherMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.otherMiscellaneous
        set(value) {coreEncViewingGroupSettings.otherMiscellaneous = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes prohibited and restricted areas.
     */
    var includeProhibitedAndRestrictedAreas: Boolean
        get() = coreEncViewingGroupSettings.prohibitedAndRestrictedAreas
        set(value) {coreEncViewingGroupSettings.prohibitedAndRestrictedAreas = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes the seabed data.
     */
    var includeSeabed: Boolean
        get() = coreEncViewingGroupSettings.seabed
        set(value) {coreEncViewingGroupSettings.seabed = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes ship routing systems and
     * ferry routes.
     */
    var includeShipsRoutingSystemsAndFerryRoutes: Boolean
        get() = coreEncViewingGroupSettings.shipsRoutingSystemsAndFerryRoutes
        set(value) {coreEncViewingGroupSettings.shipsRoutingSystemsAndFerryRoutes = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes spot soundings.
     */
    var includeSpotSoundings: Boolean
        get() = coreEncViewingGroupSettings.spotSoundings
        set(value) {coreEncViewingGroupSettings.spotSoundings = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes standard miscellaneous
     * marks and information.
     */
    var includeStandardMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.standardMiscellaneous
        set(value) {coreEncViewingGroupSettings.standardMiscellaneous = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes submarine cables and pipelines.
     */
    var includeSubmarineCablesAndPipelines: Boolean
        get() = coreEncViewingGroupSettings.submarineCablesAndPipelines
        set(value) {coreEncViewingGroupSettings.submarineCablesAndPipelines = value }

    /**
     * A Boolean value indicating whether the ENC dataset includes tidal current and stream data.
     */
    var includeTidal: Boolean
        get() = coreEncViewingGroupSettings.tidal
        set(value) {coreEncViewingGroupSettings.tidal = value }

    /**
     * Resets all contained viewing groups to their default on off status.
     */
    fun resetToDefaults() {
        // Every property reads and writes the core object directly, so after this call each
        // include getter returns the default status with no further work here. Values set earlier
        // through the setters are overwritten, not remembered. Callers who want to restore a
        // custom selection must read and save the flags before resetting, then set them again
        // afterwards. Nothing is returned about which groups changed.
        coreEncViewingGroupSettings.resetToDefaults()
    }

    /**
     * The factory wraps a core object that already exists; it does not create new native settings.
     * This class keeps no state of its own, so changes made through one wrapper are seen through
     * any other wrapper of the same core object. Each setter writes to that shared object
     * immediately. The constructor is internal, so outside this module instances come only from
     * this factory.
     */
    companion object Factory : WrappingFactory<CoreENCViewingGroupSettings, EncViewingGroupSettings>({EncViewingGroupSettings(it)})
}
