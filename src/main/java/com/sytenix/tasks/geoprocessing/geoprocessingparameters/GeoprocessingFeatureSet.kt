package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.data.FeatureSet
import com.sytenix.data.FeatureSetImpl
import com.sytenix.internal.jni.CoreGeoprocessingFeatureSet
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A parameter for geoprocessing tasks for point, line, polygon, or table data.
 */
public class GeoprocessingFeatureSet internal constructor(
    coreGeoprocessingFeatureSet: CoreGeoprocessingFeatureSet
) : FeatureSet by FeatureSetImpl(
    coreGeoprocessingFeatureSet)
{

    /**
     * Kept as its own typed field because FeatureSet members are delegated to FeatureSetImpl. The
     * transfer-limit flag and the core element conversion read this field.
     */
    internal val coreGeoprocessingFeatureSet: CoreGeoprocessingFeatureSet = coreGeoprocessingFeatureSet

    /**
     * Indicates whether the data returned has been truncated based on the maximum number of features
     * that each feature set parameter is allowed to return.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreGeoprocessingFeatureSet.isTransferLimitExceeded

    public object Factory : WrappingFactory<CoreGeoprocessingFeatureSet, GeoprocessingFeatureSet>(
        ::GeoprocessingFeatureSet
    )
}
