package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeoprocessingMultiValue
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A container to hold inputs for a MultiValue parameter. A GeoprocessingMultiValue wraps a
 * list of [GeoprocessingParameter]s. See [valueParameterType]
 * for the type of value. See [values] for the inputs.
 */
public class GeoprocessingMultiValue internal constructor(coreGeoprocessingMultiValue: CoreGeoprocessingMultiValue) :
    GeoprocessingParameter(coreGeoprocessingMultiValue) {
    
    /**
     * Kept with its multi-value type so members can call its specific methods without casting the
     * base class's reference.
     */
    private val _coreGeoprocessingMultiValue = coreGeoprocessingMultiValue
    internal fun getCoreGeoprocessingMultiValue(): CoreGeoprocessingMultiValue =
        _coreGeoprocessingMultiValue
	
    // public wrapper of the core values, created on first access
    private lateinit var _values: MutableListImpl<GeoprocessingParameter>
    
    /**
     * Create a GeoprocessingMultiValue with the given parameter type.
     *
     * @param geoprocessingParameterType GeoprocessingParameterType for this MultiValue
     * @param values List of [GeoprocessingParameter]s. Default value: listOf()
     */
    public constructor(
        geoprocessingParameterType: GeoprocessingParameterType,
        values: Iterable<GeoprocessingParameter> = listOf()
        ) : this(
        CoreGeoprocessingMultiValue(
            geoprocessingParameterType.getCoreGeoprocessingParameterType(),
            values.createCoreVector(CoreElementType.GEOPROCESSINGPARAMETER)
        )
    )
    
    

    /**
     * Wraps an existing core object through the internal constructor; the public constructor
     * instead creates a new core object.
     */
    public object Factory : WrappingFactory<CoreGeoprocessingMultiValue, GeoprocessingMultiValue>(
        ::GeoprocessingMultiValue)
    
    /**
     * Provides the type of the value in the MultiValue parameter. The [values] are all
     * of this type.
     */
    public val valueParameterType: GeoprocessingParameterType? get() {
        // Null when the core type has no public counterpart; the type factory reports an error in
        // that case instead of throwing.
        return GeoprocessingParameterType.Factory.convertToPublic(
            _coreGeoprocessingMultiValue.getValueParameterType())
    }
    
    /**
     * See [valueParameterType] for the type of the values in this MultiValue parameter.
     */
    public val values: List<GeoprocessingParameter> get() {
        // Built on the first read and kept, so every later read returns the same list instance and
        // not a fresh wrapper.
        if (!::_values.isInitialized) {
            // The mutable implementation is exposed only as a read-only List.
            _values = _coreGeoprocessingMultiValue.getValues().convertToPublic()
        }
        return _values
    }
}
