package com.sytenix.location

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreIndoorsLocationDataSourceConfiguration
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The [IndoorsLocationDataSourceConfiguration] allows the [IndoorsLocationDataSource] that is
 * determining the device's position to be configured.
 */
public class IndoorsLocationDataSourceConfiguration internal constructor(
    coreIndoorsLocationDataSourceConfiguration: CoreIndoorsLocationDataSourceConfiguration,
    addToCache: Boolean
) {
    internal val coreIndoorsLocationDataSourceConfiguration = coreIndoorsLocationDataSourceConfiguration

    /**
     * Registers this wrapper against its core object, so the caching factory can map that core
     * object back to this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIndoorsLocationDataSourceConfiguration, this)
        }
    }

    /**
     * Creates a fresh core configuration and always registers the new wrapper in the cache.
     */
    public constructor() : this(
        CoreIndoorsLocationDataSourceConfiguration(),
        addToCache = true
    )

    /**
     * Creates and returns an independent copy of this configuration.
     */
    public fun clone(): IndoorsLocationDataSourceConfiguration {
        // The clone has its own core object, so changing it leaves this instance untouched. The
        // `!!` throws if the cloned core cannot be converted.
        return Factory.convertToPublic(coreIndoorsLocationDataSourceConfiguration.clone())!!
    }

    /**
     * Indicates whether informational messages reported by an IPS are enabled.
     */
    public var areInfoMessagesEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.areInfoMessagesEnabled
        set(value) {
            coreIndoorsLocationDataSourceConfiguration.areInfoMessagesEnabled = value
        }

    /**
     * The maximum distance the raw location from the location data source can be from a path
     * before the location will not be snapped to it.
     *
     * @see pathSnappingUnit
     */
    public var pathSnappingDistance: Double
        get() = coreIndoorsLocationDataSourceConfiguration.pathSnappingDistance
        set(value) {
            coreIndoorsLocationDataSourceConfiguration.pathSnappingDistance = value
        }

    /**
     * Holds the unit wrapper after the first read or write, so reads return the same LinearUnit
     * instance.
     */
    private var _pathSnappingUnit: LinearUnit? = null

    /**
     * The [LinearUnit] of the [pathSnappingDistance] property.
     *
     * @see pathSnappingDistance
     */
    public var pathSnappingUnit: LinearUnit
        get() {
            // The unit is converted from the core only when nothing is cached. The `!!` throws if
            // the core unit converts to null.
            return _pathSnappingUnit ?: run {
                LinearUnit.Factory.convertToPublic(coreIndoorsLocationDataSourceConfiguration.pathSnappingUnit)!!.apply {
                    _pathSnappingUnit = this
                }
            }
        }
        set(value) {
            // The cache and the core are set together, so the getter returns the unit that was
            // passed in.
            _pathSnappingUnit = value
            coreIndoorsLocationDataSourceConfiguration.pathSnappingUnit = value.coreLinearUnit
        }

    /**
     * Indicates whether the IPS should use GNSS for positioning outdoors.
     */
    public var isGnssEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isGNSSEnabled
        set(value) {
            coreIndoorsLocationDataSourceConfiguration.isGNSSEnabled = value
        }

    /**
     * Indicates whether raw device locations should be snapped to venue polygons.
     */
    public var isIpsAreaSnappingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isIPSAreaSnappingEnabled
        set(value) {
            coreIndoorsLocationDataSourceConfiguration.isIPSAreaSnappingEnabled = value
        }

    /**
     * Configures motion smoothing to improve the smoothness of the movement along
     * the location data source's path.
     */
    public var isMotionSmoothingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isMotionSmoothingEnabled
        set(value) {
            coreIndoorsLocationDataSourceConfiguration.isMotionSmoothingEnabled = value
        }

    /**
     * This setting is internal only, but it is stored in the core like the public settings.
     */
    internal var isStationarySmoothingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isStationarySmoothingEnabled
        set(value) {
            coreIndoorsLocationDataSourceConfiguration.isStationarySmoothingEnabled = value
        }

    /**
     * Configures path snapping to display locations on an indoor map.
     *
     * @see [pathSnappingDistance]
     * @see [pathSnappingUnit]
     */
    public var isPathSnappingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isPathSnappingEnabled
        set(value) {
            coreIndoorsLocationDataSourceConfiguration.isPathSnappingEnabled = value
        }

    /**
     * This factory caches wrappers per core object, unlike the plain factories the other types
     * here use.
     */
    internal object Factory : WrapperCachingFactory<CoreIndoorsLocationDataSourceConfiguration, IndoorsLocationDataSourceConfiguration>(
        ::IndoorsLocationDataSourceConfiguration
    )
}
