package com.sytenix.arcgisservices

import com.sytenix.geometry.GeometryType
import com.sytenix.internal.jni.CoreFeatureServiceLayerIdInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * FeatureServiceLayerIdInfo specifies the ID, the name, and the service type of an ArcGIS feature service layer.
 *
 */
public class FeatureServiceLayerIdInfo internal constructor(
    internal val coreFeatureServiceLayerIdInfo: CoreFeatureServiceLayerIdInfo
) : IdInfo(coreFeatureServiceLayerIdInfo) {

    /**
     * Gets the geometry type of the feature service layer.
     */
    public val geometryType: GeometryType get() = GeometryType.Factory.convertToPublic(coreFeatureServiceLayerIdInfo.geometryType)!!

    /**
     * Returns the maximum scale that the IdInfo can be used in.
     * Value is null if there is no limit.
     */
    public val maxScale: Double? get() = coreFeatureServiceLayerIdInfo.maxScale.takeUnless { it lte 0.0 || it.isNaN() }

    /**
     * Returns the minimum scale that the IdInfo can be used in.
     * Value is null if there is no limit.
     */
    public val minScale: Double? get() = coreFeatureServiceLayerIdInfo.minScale.takeUnless { it lte 0.0 || it.isNaN() }

    /**
     * Gets the service type of the feature service layer.
     */
    public val serviceType: ArcGISFeatureLayerInfoServiceType
        get() = ArcGISFeatureLayerInfoServiceType.Factory.convertToPublic(coreFeatureServiceLayerIdInfo.serviceType)!!

    /**
     * Whether the layer is visible by default.
     */
    public fun isVisibleByDefault(): Boolean = coreFeatureServiceLayerIdInfo.defaultVisibility

    /**
     * The same core object is passed to IdInfo, so id and name come from it too. Scales that are
     * NaN or pass the lte 0.0 check become null, meaning no limit: a maxScale of 0.0 gives null,
     * while 5000.0 stays 5000.0.
     */
    public object Factory :
        WrappingFactory<CoreFeatureServiceLayerIdInfo, FeatureServiceLayerIdInfo>(::FeatureServiceLayerIdInfo)
}
