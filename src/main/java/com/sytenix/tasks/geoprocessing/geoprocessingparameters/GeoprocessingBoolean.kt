package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A parameter for a boolean value.
 */
public class GeoprocessingBoolean internal constructor(
    /**
     * Internal Core Geoprocessing Boolean
     */
    internal val coreGeoprocessingBoolean: CoreGeoprocessingBoolean
) : GeoprocessingParameter(coreGeoprocessingBoolean) {

    /**
     * Create a [GeoprocessingParameter] for specifying a boolean as input to a geoprocessing task.
     */
    public constructor() : this(CoreGeoprocessingBoolean())

    /**
     * Create a [GeoprocessingParameter] for specifying a boolean as input to a geoprocessing task.
     *
     * @param value The boolean value of the parameter.
     */
    public constructor(value: Boolean) : this(CoreGeoprocessingBoolean(value))

    /**
     * The boolean value of the parameter.
     */
    public var value: Boolean
        get() = coreGeoprocessingBoolean.value
        set(value) {
            // The value lives only in the core object and nothing is cached here, so a read
            // returns whatever was last set from either side.
            coreGeoprocessingBoolean.value = value
        }

    /**
     * Wraps a boolean parameter handed back by core in a public instance through the internal
     * constructor.
     */
    public object Factory : WrappingFactory<CoreGeoprocessingBoolean, GeoprocessingBoolean>(
        ::GeoprocessingBoolean
    )
}
