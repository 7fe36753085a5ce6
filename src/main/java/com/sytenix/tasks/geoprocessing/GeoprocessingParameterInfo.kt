package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingParameterInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameterType

/**
 * Provides information for parameters of geoprocessing tasks.
 */
public class GeoprocessingParameterInfo internal constructor(
    internal val coreGeoprocessingParameterInfo: CoreGeoprocessingParameterInfo
) {
    /**
     * This is a plain wrapping factory. Unlike the job factory, nothing in this class registers
     * instances in a cache.
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingParameterInfo, GeoprocessingParameterInfo>(
            ::GeoprocessingParameterInfo
        )

    /**
     * Backing cache for defaultParameter. It stays null until a conversion yields a non-null
     * value.
     */
    private var _defaultParameter: GeoprocessingParameter? = null

    /**
     * Category.
     */
    public val category: String
        get() = coreGeoprocessingParameterInfo.category

    /**
     * List of choices.
     */
    public val choiceList: List<String>
        get() = coreGeoprocessingParameterInfo.choiceList.convertToPublic()

    /**
     * Data type.
     */
    public val dataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(coreGeoprocessingParameterInfo.dataType)!!

    /**
     * Returns the default value for this parameter.
     */
    public val defaultParameter: GeoprocessingParameter?
        get() {
            // A null conversion result is not remembered, so a parameter with no default is
            // converted again on every read.
            if (_defaultParameter == null) {
                _defaultParameter = GeoprocessingParameter.Factory.convertToPublic(coreGeoprocessingParameterInfo.defaultParameter)
            }
            // Once set, later reads return this same instance without going back to the core
            // object.
            return _defaultParameter
        }

    /**
     * Description.
     */
    public val description: String
        get() = coreGeoprocessingParameterInfo.description

    /**
     * Direction indicating whether the parameter is passed input to the task or output from the task.
     */
    public val direction: GeoprocessingParameterDirection
        get() = GeoprocessingParameterDirection.Factory.convertToPublic(coreGeoprocessingParameterInfo.direction)

    /**
     * Display name.
     */
    public val displayName: String
        get() = coreGeoprocessingParameterInfo.displayName

    /**
     * Specifies if the input features need to have feature geometry.
     */
    public val featuresRequireGeometry: Boolean
        get() = coreGeoprocessingParameterInfo.featuresRequireGeometry

    /**
     * Specifies the data type for each value in a multi-value parameter.
     */
    public val multiValueDataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(coreGeoprocessingParameterInfo.multiValueDataType)!!

    /**
     * Name.
     */
    public val name: String
        get() = coreGeoprocessingParameterInfo.name

    /**
     * Specifies if the parameter is required.
     */
    public val isRequired: Boolean
        get() = coreGeoprocessingParameterInfo.isRequired
}
