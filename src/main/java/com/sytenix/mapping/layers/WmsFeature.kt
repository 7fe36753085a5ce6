package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWMSFeature
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * Represents an individual WMS feature in a [WmsLayer].
 */
public class WmsFeature internal constructor(
    internal val coreWmsFeature: CoreWMSFeature
) : GeoElement by GeoElementImpl(coreWmsFeature) {

    /**
     * GeoElement behaviour is delegated to a GeoElementImpl built on the same core feature.
     */
    public object Factory : WrappingFactory<CoreWMSFeature, WmsFeature>(::WmsFeature)

    /**
     * Returns the value of the attribute named [attributeName].
     *
     * @param attributeName The attribute name
     * @return The attribute value
     */
    internal fun getAttributeValue(attributeName: String): CoreElement {
        /**
         * Returns the raw CoreElement unconverted, so internal callers must convert it themselves.
         */
        return coreWmsFeature.getAttributeValue(attributeName)
    }
}
