package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingency
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the contingency when creating a contingency feature for an
 * ArcGIS feature service.
 */
public class Contingency internal constructor(
    internal val coreContingency: CoreContingency
) {
    /**
     * A null subtype is never cached, so it is fetched and converted again on each access.
     */
    private var _subtype: FeatureSubtype? = null
    /**
     * Filled lazily by values and reused afterwards.
     */
    private var _values: MutableDictionaryImpl<String, ContingentValue>? = null

    /**
     * The contingency ID.
     */
    public val id: Int
        get() = coreContingency.contingencyId

    /**
     * The subtype of the features to which the contingency applies.
     */
    public val subtype: FeatureSubtype?
        get() = _subtype ?: FeatureSubtype.Factory.convertToPublic(coreContingency.subtype).also { _subtype = it }

    /**
     * A dictionary of the contingent values on the contingency.
     */
    public val values: Map<String, ContingentValue>
        get() {
            // Repeated reads return the same map instance.
            _values?.let { return it }
            // The values are requested wrapped, to match the ContingentValue value type of the
            // map.
            val newValues: MutableDictionaryImpl<String, ContingentValue> =
                coreContingency.values.convertToPublic()
            _values = newValues
            return newValues
        }

    /**
     * `True` if the contingency has expired and no longer applies.
     */
    public val isRetired: Boolean
        get() = coreContingency.isRetired

    internal object Factory : WrappingFactory<CoreContingency, Contingency>(::Contingency)
}
