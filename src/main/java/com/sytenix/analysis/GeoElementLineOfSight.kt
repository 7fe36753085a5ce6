package com.sytenix.analysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * Determines the visible and occluded segments of a line between observer and target.
 */
public class GeoElementLineOfSight internal constructor(internal val coreGeoElementLineOfSight: CoreGeoElementLineOfSight, addToCache: Boolean) :
    LineOfSight(coreGeoElementLineOfSight) {

    /**
     * The public constructor passes true, so a wrapper made from caller-supplied elements is
     * registered in Factory's cache under its core object. This runs before the secondary
     * constructor body.
     */
    init {
        if(addToCache)
            Factory.cache(coreGeoElementLineOfSight, this)
    }

    /**
     * Holds the observer. The public constructor sets it to the caller's instance. Otherwise it is
     * converted from the core object on first read and kept for every later read.
     */
    private lateinit var _observerGeoElement: GeoElement

    /**
     * Returns the GeoElement used as the observer location.
     */
    public val observerGeoElement: GeoElement
        get() {
            if (::_observerGeoElement.isInitialized) {
                return _observerGeoElement
            }
            // Assumes the converted core element is a GeoElement. Any other result throws
            // ClassCastException.
            return (coreGeoElementLineOfSight.observerGeoElement.convertToPublic<Any>() as GeoElement).also {
                _observerGeoElement = it
            }
        }

    /**
     * The offset on the x axis applied to the resolved observer location.
     */
    public var observerOffsetX: Double
        get() = coreGeoElementLineOfSight.observerOffsetX
        set(value) {
            coreGeoElementLineOfSight.observerOffsetX = value
        }

    /**
     * The offset on the y axis applied to the resolved observer location.
     */
    public var observerOffsetY: Double
        get() = coreGeoElementLineOfSight.observerOffsetY
        set(value) {
            coreGeoElementLineOfSight.observerOffsetY = value
        }

    /**
     * The offset on the z axis applied to the resolved observer location.
     */
    public var observerOffsetZ: Double
        get() = coreGeoElementLineOfSight.observerOffsetZ
        set(value) {
            coreGeoElementLineOfSight.observerOffsetZ = value
        }

    private lateinit var _targetGeoElement: GeoElement

    /**
     * Returns the GeoElement used as the target location.
     */
    public val targetGeoElement: GeoElement
        get() {
            if (::_targetGeoElement.isInitialized) {
                return _targetGeoElement
            }
            // Same lazy conversion and caching as observerGeoElement, applied to the target.
            return (coreGeoElementLineOfSight.targetGeoElement.convertToPublic<Any>() as GeoElement).also {
                _targetGeoElement = it
            }
        }

    /**
     * The offset on the x axis applied to the resolved target location.
     */
    public var targetOffsetX: Double
        get() = coreGeoElementLineOfSight.targetOffsetX
        set(value) {
            coreGeoElementLineOfSight.targetOffsetX = value
        }

    /**
     * The offset on the y axis applied to the resolved target location.
     */
    public var targetOffsetY: Double
        get() = coreGeoElementLineOfSight.targetOffsetY
        set(value) {
            coreGeoElementLineOfSight.targetOffsetY = value
        }

    /**
     * The offset on the z axis applied to the resolved target location.
     */
    public var targetOffsetZ: Double
        get() = coreGeoElementLineOfSight.targetOffsetZ
        set(value) {
            coreGeoElementLineOfSight.targetOffsetZ = value
        }

    /**
     * Creates wrappers through the internal constructor reference, which also takes the addToCache
     * flag.
     */
    public object Factory : WrapperCachingFactory<CoreGeoElementLineOfSight, GeoElementLineOfSight>(::GeoElementLineOfSight)

    public constructor(
        observerGeoElement: GeoElement,
        targetGeoElement: GeoElement,
    ) : this(
        CoreGeoElementLineOfSight(
            observerGeoElement.coreElement,
            targetGeoElement.coreElement
        ),
        true
    ) {
        /**
         * Set after this(...) has run. The init block has therefore already cached the wrapper
         * while these fields were still uninitialized.
         */
        this._observerGeoElement = observerGeoElement
        this._targetGeoElement = targetGeoElement
    }
}
