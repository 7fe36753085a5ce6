package com.sytenix.tasks.geoprocessing

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter

/**
 * Input parameters for a [GeoprocessingTask].
 *
 * @property executionType The type of execution for this geoprocessing service.
 * @property inputs The input parameters for the job. Providing an input parameter with the same name will override
 * the previous value.
 * @property outputSpatialReference The output spatial reference for geometry results.
 * @property processSpatialReference The spatial reference used for analysis.
 * @property returnM The setting for M in the geometry result. Specifies whether the result geometries should
 * include M values.
 * @property returnZ The setting for Z in the geometry result. Specifies whether the result geometries should
 * include Z values.
 */
public class GeoprocessingParameters internal constructor(
    internal val coreGeoprocessingParameters: CoreGeoprocessingParameters
) {

    /**
     * Constructs a new object with execution type parameter.
     */
    public constructor(geoprocessingExecutionType: GeoprocessingExecutionType) : this(
        CoreGeoprocessingParameters(geoprocessingExecutionType.coreGeoprocessingExecutionType)
    )

    /**
     * Built on first read from the core inputs and then kept, so every read of inputs returns the
     * same map instance.
     */
    private lateinit var _inputs: MutableDictionaryImpl<String, GeoprocessingParameter>
    public val inputs: MutableMap<String, GeoprocessingParameter>
        get() {
            if (!::_inputs.isInitialized) {
                _inputs = coreGeoprocessingParameters.inputs.convertToPublic()
            }
            return _inputs
        }

    /**
     * Cache for the wrapper. The getter converts from the core value only while this is null, so a
     * null core value is converted again on each read.
     */
    private var _outputSpatialReference: SpatialReference? = null
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreGeoprocessingParameters.outputSpatialReference)
                .also { _outputSpatialReference = it }
        set(value) {
            // The setter updates both the cache and the core object, so the next read returns the
            // instance just assigned. Assigning null clears both.
            _outputSpatialReference = value
            coreGeoprocessingParameters.outputSpatialReference = value?.coreSpatialReference
        }

    private var _processSpatialReference: SpatialReference? = null
    public var processSpatialReference: SpatialReference?
        get() = _processSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreGeoprocessingParameters.processSpatialReference)
                .also { _processSpatialReference = it }
        set(value) {
            _processSpatialReference = value
            coreGeoprocessingParameters.processSpatialReference = value?.coreSpatialReference
        }

    /**
     * This is not cached, so a new conversion from the core value happens on every read.
     */
    public val executionType: GeoprocessingExecutionType
        get() = GeoprocessingExecutionType.Factory.convertToPublic(coreGeoprocessingParameters.executionType)

    /**
     * returnM and returnZ keep no local state. They read and write the core object directly.
     */
    public var returnM: Boolean
        get() = coreGeoprocessingParameters.returnM
        set(value) {
            coreGeoprocessingParameters.returnM = value
        }

    public var returnZ: Boolean
        get() = coreGeoprocessingParameters.returnZ
        set(value) {
            coreGeoprocessingParameters.returnZ = value
        }

    internal object Factory :
        WrappingFactory<CoreGeoprocessingParameters, GeoprocessingParameters>(::GeoprocessingParameters)
}
