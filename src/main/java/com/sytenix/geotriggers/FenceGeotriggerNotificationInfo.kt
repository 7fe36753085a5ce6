package com.sytenix.geotriggers

import com.sytenix.geometry.Geometry
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement

/**
 * The [GeotriggerNotificationInfo] class wrapping CoreFenceGeotriggerNotificationInfo.
 *
 * Fence Geotriggers notification info provides information for geotrigger monitors
 * set up with fence geotriggers.
 *
 * Note you should not create an instance of this class.
 */
public class FenceGeotriggerNotificationInfo internal constructor(
    internal val coreFenceGeotriggerNotificationInfo: CoreFenceGeotriggerNotificationInfo
) : GeotriggerNotificationInfo(coreFenceGeotriggerNotificationInfo) {

    /**
     * Holds the wrapper after the first read of fenceGeoElement, so later reads return the same
     * instance without converting again.
     */
    private lateinit var _fenceGeoElement: GeoElement

    private lateinit var _fenceGeometry: Geometry

    /**
     * A [GeoElement] representing the fence.
     */
    public val fenceGeoElement: GeoElement
        get() {
            if (::_fenceGeoElement.isInitialized) {
                return _fenceGeoElement
            }
            // The cast assumes the converted element is a GeoElement; any other type throws
            // ClassCastException here.
            return (coreFenceGeotriggerNotificationInfo.fenceGeoElement.convertToPublic<Any>() as GeoElement).also {
                _fenceGeoElement = it
            }
        }

    /**
     * A [Geometry] representing the fence geometry.
     */
    public val fenceGeometry: Geometry
        get() {
            if (::_fenceGeometry.isInitialized) {
                return _fenceGeometry
            }
            // The `!!` throws NullPointerException if the core geometry converts to null;
            // otherwise the result is cached like the GeoElement above.
            return Geometry.Factory.convertToPublic(coreFenceGeotriggerNotificationInfo.fenceGeometry)!!.also {
                _fenceGeometry = it
            }
        }

    /**
     * The id of the fence which triggered the notification.
     */
    public val fenceId: String
        get() = coreFenceGeotriggerNotificationInfo.fenceId

    /**
     * The [FenceNotificationType] describing the trigger event.
     */
    public val fenceNotificationType: FenceNotificationType
        get() = FenceNotificationType.Factory.convertToPublic(
            coreFenceGeotriggerNotificationInfo.fenceNotificationType
        )

    /**
     * Wraps a core notification info through the internal constructor.
     */
    public object Factory :
        WrappingFactory<
            CoreFenceGeotriggerNotificationInfo, FenceGeotriggerNotificationInfo
            >(
            ::FenceGeotriggerNotificationInfo
        )
}
