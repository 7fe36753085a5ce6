package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCostAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains cost attribute information: its parameter values and unit.
 */
public class CostAttribute internal constructor(
    internal val coreCostAttribute: CoreCostAttribute
) {
    /**
     * Converted from the core dictionary on the first read of parameterValues and reused
     * afterwards. Values are typed Any, so callers must cast each one.
     */
    private lateinit var _parameterValues: MutableDictionaryImpl<String, Any>

    /**
     * A dictionary of parameter name and values for the [CostAttribute].
     */
    public val parameterValues: Map<String, Any>
        get() {
            // Returns the cached map. Without this check, every read would convert the core
            // dictionary again.
            if (::_parameterValues.isInitialized) return _parameterValues
            _parameterValues = coreCostAttribute.parameterValues.convertToPublic()
            return _parameterValues
        }

    /**
     * A unit of measurement for the [CostAttribute].
     */
    public val unit: AttributeUnit
        get() = AttributeUnit.Factory.convertToPublic(coreCostAttribute.unit)!!

    public object Factory :
        WrappingFactory<CoreCostAttribute, CostAttribute>(::CostAttribute)
}
