package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A parameter for a date and time value.
 */
public class GeoprocessingDate internal constructor(
    /**
     * Internal Core Geoprocessing Date
     */
    internal val coreGeoprocessingDate: CoreGeoprocessingDate
) : GeoprocessingParameter(coreGeoprocessingDate) {

    /**
     * Create a [GeoprocessingParameter] for specifying a date as input to a geoprocessing task.
     */
    public constructor() : this(CoreGeoprocessingDate())

    /**
     * Create a [GeoprocessingParameter] for specifying a date as input to a geoprocessing task.
     *
     * @param value An [Instant] value of the parameter.
     */
    public constructor(value: Instant) : this(CoreGeoprocessingDate(value.coreDateTime)) {
        // Primes the cache with the caller's Instant so the first read needs no conversion back
        // from the core date-time.
        _value = value
    }

    /**
     * Caches the converted Instant. It stays uninitialised for instances wrapped from a core
     * object until the first read.
     */
    private lateinit var _value: Instant

    /**
     * The Instant value of the parameter.
     */
    public var value: Instant
        get() {
            if (this::_value.isInitialized) {
                return _value
            }
            // The conversion from core happens once per instance. After that, reads return the
            // cached value without consulting the core object.
            _value = coreGeoprocessingDate.value.instant
            return _value
        }
        set(value) {
            // Cache and core value are updated together so later reads and what core sends to the
            // task stay in step.
            _value = value
            coreGeoprocessingDate.value = value.coreDateTime
        }

    public object Factory : WrappingFactory<CoreGeoprocessingDate, GeoprocessingDate>(
        ::GeoprocessingDate
    )
}
