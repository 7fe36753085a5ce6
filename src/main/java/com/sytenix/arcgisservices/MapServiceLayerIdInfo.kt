package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMapServiceLayerIdInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds the information associated with a layer or a table within a service.
 */
public class MapServiceLayerIdInfo internal constructor(
    internal val coreMapServiceLayerIdInfo: CoreMapServiceLayerIdInfo
) : IdInfo(coreMapServiceLayerIdInfo) {

    /**
     * Gets the maximum scale.
     *
     * Null if the maximum scale is less than or equal to 0, or if the maximum scale is
     * `NaN`.
     */
    public val maxScale: Double?
        get() = if (coreMapServiceLayerIdInfo.maxScale.lte(0.0) || coreMapServiceLayerIdInfo.maxScale.isNaN())
            /**
             * Zero, negative and NaN core values all give null, so callers never have to test for
             * those themselves. For example, 0.0 and NaN both give null, while 1500.0 is returned
             * unchanged. The core value is read again on each access.
             */
            null else coreMapServiceLayerIdInfo.maxScale

    /**
     * Gets the minimum scale.
     *
     * Null if the minimum scale is less than or equal to 0, or if the minimum scale is
     * `NaN`.
     */
    public val minScale: Double?
        get() = if (coreMapServiceLayerIdInfo.minScale.lte(0.0) || coreMapServiceLayerIdInfo.minScale.isNaN())
            null else coreMapServiceLayerIdInfo.minScale

    /**
     * Gets the parent layer ID, or null if there is none.
     */
    public val parentLayerId: Long?
        get() = if (coreMapServiceLayerIdInfo.parentLayerId == -1L)
            /**
             * -1 marks a layer with no parent. Every other value, including 0, is returned as a
             * real parent layer ID.
             */
            null else coreMapServiceLayerIdInfo.parentLayerId

    /**
     * Gets the service type.
     */
    public val serviceType: ArcGISMapServiceSublayerType
        get() = ArcGISMapServiceSublayerType.Factory.convertToPublic(coreMapServiceLayerIdInfo.serviceType)!!

    /**
     * Gets the list of sublayer IDs.
     */
    public val sublayerIds: List<Long>
        get() = coreMapServiceLayerIdInfo.sublayerIds.convertToPublic()

    /**
     * Gets whether the layer or table is visible by default.
     */
    public val isVisibleByDefault: Boolean
        get() = coreMapServiceLayerIdInfo.defaultVisibility

    /**
     * The constructor is internal, so outside code gets instances by passing a core object to this
     * Factory.
     */
    public object Factory : WrappingFactory<CoreMapServiceLayerIdInfo, MapServiceLayerIdInfo>(::MapServiceLayerIdInfo)
}
