package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A parameter for a double-precision, floating-point number value.
 */
public class GeoprocessingDouble internal constructor(
    /**
     * Internal Core Geoprocessing Double
     */
    internal val coreGeoprocessingDouble: CoreGeoprocessingDouble
) : GeoprocessingParameter(coreGeoprocessingDouble) {

    /**
     * Create a [GeoprocessingParameter] for specifying a double as input to a geoprocessing task.
     */
    public constructor() : this(CoreGeoprocessingDouble())

    /**
     * Create a [GeoprocessingParameter] for specifying a double as input to a geoprocessing task.
     *
     * @param value The double-precision, floating-point number value of the parameter.
     */
    public constructor(value: Double) : this(CoreGeoprocessingDouble(value))

    /**
     * The double-precision, floating-point number value of the parameter.
     */
    public var value: Double
        get() = coreGeoprocessingDouble.value
        set(value) {
            // The value lives only in the core object and nothing is cached here, so reads always
            // go to core.
            coreGeoprocessingDouble.value = value
        }

    /**
     * Wraps a double parameter returned by core in a public instance through the internal
     * constructor.
     */
    public object Factory : WrappingFactory<CoreGeoprocessingDouble, GeoprocessingDouble>(
        ::GeoprocessingDouble
    )
}
